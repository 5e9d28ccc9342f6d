/*
 * Plain holder for the eight text fields of a ticket: title, employer, name, user, RUT, mail,
 * store and date-time, each readable and replaceable through its getter and setter.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.Process;

public class Ticket {
    String Mail;
    String DateTime;
    String Employer;
    String Name;
    String RUT;
    String Store;
    String User;
    String Title;

    /**
     * The argument order differs from the field order: title comes first and dateTime last. Since
     * every parameter is a String, the compiler cannot catch two swapped arguments, so callers
     * must follow this order exactly.
     */
    public Ticket(String title, String employer, String name, String user, String RUT, String mail, String store, String dateTime) {

        Mail = mail;
        DateTime = dateTime;
        Employer = employer;
        Name = name;
        this.RUT = RUT;
        Store = store;
        User = user;
        Title = title;
    }

    /**
     * The date and time are held as a single string and never parsed here.
     */
    public String getDateTime() {
        return DateTime;
    }

    public String getEmployer() {
        return Employer;
    }

    public String getMail() {
        return Mail;
    }

    public String getName() {
        return Name;
    }

    public String getRUT() {
        return RUT;
    }

    public String getStore() {
        return Store;
    }

    public String getTitle() {
        return Title;
    }

    public String getUser() {
        return User;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setEmployer(String employer) {
        Employer = employer;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRUT(String RUT) {
        this.RUT = RUT;
    }

    public void setStore(String store) {
        Store = store;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUser(String user) {
        User = user;
    }
}
