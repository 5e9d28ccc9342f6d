/*
 * Holds one product line of an exhibition execution: the execution id, product id, front and assig
 * values and a captured flag. It parcels them as four ints and one byte, in declaration order.
 * front, assig and captured are not part of equality, so updating one of them on a list element
 * does not change which element a lookup finds.
 */
package com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class ExhibitionProducts implements Parcelable {

    private int exhibitionExecuteId;
    private int productId;
    private int front;
    private int assig;
    private boolean captured;

    public ExhibitionProducts(){}

    /**
     * The constructor takes the values in the same order as the parcel layout.
     */
    public ExhibitionProducts(int exhibitionExecuteId, int productId, int front, int assig, boolean captured) {
        this.exhibitionExecuteId = exhibitionExecuteId;
        this.productId = productId;
        this.front = front;
        this.assig = assig;
        this.captured = captured;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setFront(int front) {
        this.front = front;
    }

    public void setAssig(int assig) {
        this.assig = assig;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public int getProductId() {
        return productId;
    }

    public int getFront() {
        return front;
    }

    public int getAssig() {
        return assig;
    }

    public boolean isCaptured() {
        return captured;
    }

    /**
     * Reads the four ints and the byte in the order writeToParcel wrote them.
     */
    public ExhibitionProducts(Parcel in) {
        exhibitionExecuteId = in.readInt();
        productId = in.readInt();
        front = in.readInt();
        assig = in.readInt();
        // Any nonzero byte reads as true. writeToParcel writes 1 or 0.
        captured = in.readByte() != 0;
    }

    /**
     * The platform uses this CREATOR to rebuild objects. newArray only allocates an array of
     * nulls.
     */
    public static final Creator<ExhibitionProducts> CREATOR = new Creator<ExhibitionProducts>() {
        @Override
        public ExhibitionProducts createFromParcel(Parcel in) {
            return new ExhibitionProducts(in);
        }

        @Override
        public ExhibitionProducts[] newArray(int size) {
            return new ExhibitionProducts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(exhibitionExecuteId);
        parcel.writeInt(productId);
        parcel.writeInt(front);
        parcel.writeInt(assig);
        // captured is written last as one byte, matching the final readByte in the Parcel
        // constructor.
        parcel.writeByte((byte) (captured ? 1 : 0));
    }

    public int getExhibitionExecuteId() {
        return exhibitionExecuteId;
    }

    public void setExhibitionExecuteId(int exhibitionExecuteId) {
        this.exhibitionExecuteId = exhibitionExecuteId;
    }

    /**
     * Compares exhibitionExecuteId and productId, so List contains and remove match the product
     * line of that execution with the same productId.
     */
    @Override
    public boolean equals(Object obj) {
        // For example, execution 9 with product 4 and front 2 equals execution 9 with product 4
        // and front 6, while execution 9 with product 5 does not.
        ExhibitionProducts exhibitionProducts = (ExhibitionProducts) obj;
        return this.exhibitionExecuteId == exhibitionProducts.getExhibitionExecuteId()
                && this.productId == exhibitionProducts.getProductId();
    }
}
