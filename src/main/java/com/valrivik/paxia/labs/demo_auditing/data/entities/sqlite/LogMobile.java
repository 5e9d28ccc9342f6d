/*
 * A plain holder for one log entry: the visit, store and user it concerns, UserName, Name,
 * Message, Type and SingType text, the text fields Batery, MobileModel, MobileStorage, VersionApi
 * and VersionAndroid, a creation date and VisitRealID. Each field has one setter and one getter
 * that only assign or return it. Unlike its sibling entities it is not Parcelable and overrides no
 * equals, so two entries compare by identity.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import java.util.Date;

public class LogMobile {

    private int Id;
    private int VisitID;
    private int StoreID;
    private int UserID;
    private String UserName;
    private String Name;
    private String Message;
    private String Type;
    private String SingType;
    private String Batery;
    private String MobileModel;
    private String MobileStorage;
    private String VersionApi;
    private String VersionAndroid;
    /**
     * The Date reference passed to setCreateDate is stored as given, and getCreateDate hands the
     * same object back, so a caller that changes that Date also changes the entry.
     */
    private Date CreateDate;
    private int VisitRealID;

    public  void setId(int Id){this.Id = Id;}
    public void setVisitID(int VisitID){this.VisitID = VisitID;}
    public void setStoreID(int StoreID){this.StoreID = StoreID;}
    public void setUserID(int UserID){this.UserID = UserID;}
    public void setUserName(String UserName){this.UserName = UserName;}
    public void setName(String Name){this.Name = Name;}
    public void setMessage(String Message){this.Message = Message;}
    public void setType(String Type){this.Type = Type;}
    public void setSingType(String SingType){this.SingType = SingType;}
    public void setBatery(String Batery){this.Batery = Batery;}
    public void setMobileModel(String MobileModel){this.MobileModel = MobileModel;}
    public void setMobileStorage(String MobileStorage){this.MobileStorage = MobileStorage;}
    public void setVersionApi(String VersionApi){this.VersionApi = VersionApi;}
    /**
     * The setter is named setVersionAandroid while the getter is getVersionAndroid. Callers must
     * use these exact names.
     */
    public void setVersionAandroid(String VersionAndroid){this.VersionAndroid = VersionAndroid;}
    public void setCreateDate(Date CreateDate){this.CreateDate = CreateDate;}
    public void setVisitRealID(int VisitRealID){this.VisitRealID = VisitRealID;}


    public int getId(){return this.Id;}
    public int getVisitID(){return this.VisitID;}
    public int getStoreID(){return this.StoreID;}
    public int getUserID(){return this.UserID;}
    public String getUserName(){return this.UserName;}
    public String getName(){return this.Name;}
    public String getMessage(){return this.Message;}
    public String getType(){return this.Type;}
    public String getSingType(){return this.SingType;}
    public String getBatery(){return this.Batery;}
    public String getMobileModel(){return this.MobileModel;}
    public String getMobileStorage(){return this.MobileStorage;}
    public String getVersionApi(){return this.VersionApi;}
    public String getVersionAndroid(){return this.VersionAndroid;}
    public Date getCreateDate(){return this.CreateDate;}
    public int getVisitRealID(){return this.VisitRealID;}
}
