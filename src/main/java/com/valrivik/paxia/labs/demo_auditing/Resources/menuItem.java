/*
 * Plain holder for one menu option: an int ID, a catalog title, an int image reference and a free
 * flag. Each setter stores its value and each getter returns it unchanged; unset fields stay 0,
 * null, 0 and false.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

/**
 * One option of a menu list: the string id that identifies it, the title shown, its icon and
 * whether it is open to the free plan.
 */
public class menuItem {
    private int ID;
    private String catalog;
    private int image;
    private boolean free;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
