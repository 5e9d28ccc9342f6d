/*
 * A plain data holder filled through setters. Only title, subtitle, order and URL have getters, so
 * ID and Icon can be set but not read back through this class.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

/**
 * One training item from the web service: title, subtitle, order, link and icon. It has no table
 * in the local database.
 */
public class Training {
    private int ID;
    private String Title;
    private String SubTitle;
    private int Order;
    private String Url;
    /**
     * The icon is held as raw bytes; Tools.GetImage can turn such bytes into a Bitmap.
     */
    private byte[] Icon;

    public Training() {
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setIcon(byte[] icon) {
        Icon = icon;
    }
}
