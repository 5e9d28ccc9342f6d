/*
 * Holds one store's sell-out figures tagged with month and year: identifiers, piece counts,
 * projections, update stamps, journey start and end strings and a block of KPI values. It can move
 * between Android components as a Parcelable. Values come in through the no-argument constructor
 * plus setters, or through the constructor that takes each field. The Parcel constructor rebuilds
 * an instance from the exact sequence that writeToParcel produces. Equality looks only at storeid,
 * so list lookups match records of the same store whatever their period or figures.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SellOutStores implements Parcelable {
    /**
     * Store identifier, and the only field that equals compares.
     */
    private int storeid;
    private int retailerid;
    private int visitEffectiveness;
    private int visitMinutes;
    private int piecesObjective;
    private int piecesSold;
    private int closingProjection;
    private int scopeProjection;
    private int ddi;
    private int inv;
    /**
     * auditingUpdate and sellOutUpdate are kept as plain strings; nothing in this class parses
     * them or checks their format.
     */
    private String auditingUpdate;
    private String sellOutUpdate;
    /**
     * monthNumber, month and year are set independently, and nothing here keeps monthNumber and
     * the month string in agreement.
     */
    private int monthNumber;
    private String month;
    private int year;
    /**
     * startJourney and endJourney are free strings with no parsing or ordering check between them.
     */
    private String startJourney;
    private String endJourney;

    //KPIs
    private float averday;
    /**
     * The KPI block mixes float and int values. writeToParcel and the Parcel constructor must use
     * writeFloat/readFloat for averday, participationStore, CMvsOBJETIVEpz and assistance, and
     * writeInt/readInt for the rest. Swapping one of them would misread every value that follows.
     */
    private int objvol;
    private float participationStore;
    private float CMvsOBJETIVEpz;
    private float assistance;
    private int promTransfer;
    /**
     * Set only through setFocusShop or the Parcel constructor; it is the last value in the parcel
     * layout.
     */
    private int  focusShop;

    /**
     * Product rows for this store. Neither writeToParcel nor the Parcel constructor touches this
     * list, so an instance read back from a parcel has it null.
     */
    private List<SellOutStoreProducts> lsSOStoreProducts;

    public void setStoreid(int storeid) {
        this.storeid = storeid;
    }

    public void setRetailerid(int retailerid) {
        this.retailerid = retailerid;
    }

    public void setVisitEffectiveness(int visitEffectiveness) {
        this.visitEffectiveness = visitEffectiveness;
    }

    public void setVisitMinutes(int visitMinutes) {
        this.visitMinutes = visitMinutes;
    }

    public void setPiecesObjective(int piecesObjective) {
        this.piecesObjective = piecesObjective;
    }

    public void setPiecesSold(int piecesSold) {
        this.piecesSold = piecesSold;
    }

    public void setClosingProjection(int closingProjection) {
        this.closingProjection = closingProjection;
    }

    // Leaves scopeProjection unchanged
    public void setScopeProjection(int scopeProjection) {
    }

    public void setDdi(int ddi) {
        this.ddi = ddi;
    }

    public void setInv(int inv) {
        this.inv = inv;
    }

    public void setAuditingUpdate(String auditingUpdate) {
        this.auditingUpdate = auditingUpdate;
    }

    public void setSellOutUpdate(String sellOutUpdate) {
        this.sellOutUpdate = sellOutUpdate;
    }

    public void setMonthNumber(int monthNumber) {
        this.monthNumber = monthNumber;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show through getLsSOStoreProducts.
     */
    public void setLsSOStoreProducts(List<SellOutStoreProducts> lsSOStoreProducts) {
        this.lsSOStoreProducts = lsSOStoreProducts;
    }

    public void setStartJourney(String startJourney) {
        this.startJourney = startJourney;
    }

    public void setEndJourney(String endJourney) {
        this.endJourney = endJourney;
    }

    public void setAverday(float averday) {
        this.averday = averday;
    }

    public void setObjvol(int objvol) {
        this.objvol = objvol;
    }

    public void setParticipationStore(float participationStore) {
        this.participationStore = participationStore;
    }

    public void setCMvsOBJETIVEpz(float CMvsOBJETIVEpz) {
        this.CMvsOBJETIVEpz = CMvsOBJETIVEpz;
    }

    public void setAssistance(float assistance) {
        this.assistance = assistance;
    }

    public void setPromTransfer(int promTransfer) {
        this.promTransfer = promTransfer;
    }

    public int getStoreid() {
        return storeid;
    }

    public int getRetailerid() {
        return retailerid;
    }

    public int getVisitEffectiveness() {
        return visitEffectiveness;
    }

    public int getVisitMinutes() {
        return visitMinutes;
    }

    public int getPiecesObjective() {
        return piecesObjective;
    }

    public int getPiecesSold() {
        return piecesSold;
    }

    public int getClosingProjection() {
        return closingProjection;
    }

    /**
     * Returns what the field-taking constructor or the Parcel constructor assigned; for an object
     * built with the no-argument constructor it stays 0.
     */
    public int getScopeProjection() {
        return scopeProjection;
    }

    public int getDdi() {
        return ddi;
    }

    public int getInv() {
        return inv;
    }

    public String getAuditingUpdate() {
        return auditingUpdate;
    }

    public String getSellOutUpdate() {
        return sellOutUpdate;
    }

    public int getMonthNumber() {
        return monthNumber;
    }

    public String getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String getStartJourney() {
        return startJourney;
    }

    public String getEndJourney() {
        return endJourney;
    }

    public List<SellOutStoreProducts> getLsSOStoreProducts() {
        return lsSOStoreProducts;
    }

    public float getAverday() {
        return averday;
    }

    public int getObjvol() {
        return objvol;
    }

    public float getParticipationStore() {
        return participationStore;
    }

    public float getCMvsOBJETIVEpz() {
        return CMvsOBJETIVEpz;
    }

    public float getAssistance() {
        return assistance;
    }

    public int getPromTransfer() {
        return promTransfer;
    }



    /**
     * Leaves every numeric field at 0, and every string and the product list null, until setters
     * fill them.
     */
    public SellOutStores() {
    }

    /**
     * This constructor assigns every field it is given. It has no
     * focusShop parameter, so focusShop stays 0 until setFocusShop is called.
     */
    public SellOutStores(int storeid, int retailerid, int visitEffectiveness, int visitMinutes, int piecesObjective, int piecesSold, int closingProjection, int scopeProjection, int ddi, int inv, String auditingUpdate, String sellOutUpdate, int monthNumber, String month, int year, String startJourney, String endJourney, float averday, int objvol, float participationStore, float CMvsOBJETIVEpz, float assistance, int promTransfer) {
        this.storeid = storeid;
        this.retailerid = retailerid;
        this.visitEffectiveness = visitEffectiveness;
        this.visitMinutes = visitMinutes;
        this.piecesObjective = piecesObjective;
        this.piecesSold = piecesSold;
        this.closingProjection = closingProjection;
        this.scopeProjection = scopeProjection;
        this.closingProjection = closingProjection;
        this.ddi = ddi;
        this.inv = inv;
        this.auditingUpdate = auditingUpdate;
        this.sellOutUpdate = sellOutUpdate;
        this.monthNumber = monthNumber;
        this.month = month;
        this.year = year;
        this.startJourney = startJourney;
        this.endJourney = endJourney;
        this.averday = averday;
        this.objvol = objvol;
        this.participationStore = participationStore;
        this.CMvsOBJETIVEpz = CMvsOBJETIVEpz;
        this.assistance = assistance;
        this.promTransfer = promTransfer;
    }

    public int getFocusShop() {
        return focusShop;
    }

    public void setFocusShop(int focusShop) {
        this.focusShop = focusShop;
    }

    /**
     * Reads 24 values in the same order and with the same int, float or string types that
     * writeToParcel writes them. If one position or type differs, every later field is read from
     * the wrong bytes.
     */
    public SellOutStores(Parcel parcel){
        storeid = parcel.readInt();
        retailerid = parcel.readInt();
        visitEffectiveness = parcel.readInt();
        visitMinutes = parcel.readInt();
        piecesObjective = parcel.readInt();
        piecesSold = parcel.readInt();
        closingProjection = parcel.readInt();
        scopeProjection = parcel.readInt();
        ddi = parcel.readInt();
        inv = parcel.readInt();
        auditingUpdate = parcel.readString();
        sellOutUpdate = parcel.readString();
        monthNumber = parcel.readInt();
        month = parcel.readString();
        year = parcel.readInt();
        startJourney = parcel.readString();
        endJourney = parcel.readString();
        averday = parcel.readFloat();
        objvol = parcel.readInt();
        participationStore = parcel.readFloat();
        CMvsOBJETIVEpz = parcel.readFloat();
        assistance = parcel.readFloat();
        promTransfer = parcel.readInt();
        focusShop=parcel.readInt();
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 24 values. First come ten ints from storeid to inv, then the two update strings,
     * monthNumber, month, year and the two journey strings. Last come the seven KPI values, ending
     * with focusShop. The i flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
         parcel.writeInt(storeid);
         parcel.writeInt(retailerid);
         parcel.writeInt(visitEffectiveness);
         parcel.writeInt(visitMinutes);
         parcel.writeInt(piecesObjective);
         parcel.writeInt(piecesSold);
         parcel.writeInt(closingProjection);
         parcel.writeInt(scopeProjection);
         parcel.writeInt(ddi);
         parcel.writeInt(inv);
         parcel.writeString(auditingUpdate);
         parcel.writeString(sellOutUpdate);
         parcel.writeInt(monthNumber);
         parcel.writeString(month);
         parcel.writeInt(year);
         parcel.writeString(startJourney);
         parcel.writeString(endJourney);

         parcel.writeFloat(averday);
         parcel.writeInt(objvol);
         parcel.writeFloat(participationStore);
         parcel.writeFloat(CMvsOBJETIVEpz);
         parcel.writeFloat(assistance);
         parcel.writeInt(promTransfer);
         parcel.writeInt(focusShop);
    }

    /**
     * Two records are equal when storeid matches. For example, store 12 for month 3 and store 12
     * for month 4 are equal, so indexOf or remove on a list finds the first record of that store.
     */
    @Override
    public boolean equals(Object obj) {
        SellOutStores other = (SellOutStores) obj;
        return storeid == other.getStoreid();
    }

    /**
     * Android uses CREATOR to rebuild instances: createFromParcel hands the parcel to the Parcel
     * constructor, and newArray allocates a typed array whose slots are all null.
     */
    public static final Creator<SellOutStores> CREATOR = new Creator<SellOutStores>() {
        @Override
        public SellOutStores createFromParcel(Parcel in) {
            return new SellOutStores(in);
        }

        @Override
        public SellOutStores[] newArray(int size) {
            return new SellOutStores[size];
        }
    };


}
