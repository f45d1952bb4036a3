/*
 * Holds one trophy record as Gson reads it from the server, and implements Parcelable so a list
 * can travel in an Intent; ShipmentsActivity reads one from the data_ss extra. ShipmentsPresenter
 * wraps each record in a ShipmentChange and reads good_id and fictitious when it builds the
 * shipment request. The parcel format is positional, so writeToParcel and the Parcel constructor
 * must list the same fields in the same order and with the same types.
 */
package com.bravavio.keepjung.trophy.net_result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Trophy implements Parcelable
{
    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("good_id")
    private String good_id;

    @SerializedName("total")
    private int total;

    @SerializedName("change_num")
    private int change_num;

    @SerializedName("name")
    private String name;

    @SerializedName("img")
    private String img;

    @SerializedName("change_coins")
    private int change_coins;

    /**
     * It has no SerializedName, so Gson matches a JSON key equal to the field name; it is
     * parcelled as a single byte.
     */
    private boolean ischeck;

    @SerializedName("change_score")
    private int change_score;

    public int getFictitious() {
        return fictitious;
    }

    @SerializedName("fictitious")
    private int fictitious;

    /**
     * The argument order differs from the parcel order: here change_coins comes before
     * change_score, and sum before fictitious.
     */
    public Trophy(String id, String user_id, String good_id, int total, int change_num, String name, String img, int change_coins, int change_score, String sum, int fictitious) {
        this.id = id;
        this.user_id = user_id;
        this.good_id = good_id;
        this.total = total;
        this.change_num = change_num;
        this.name = name;
        this.img = img;
        this.change_score = change_score;
        this.change_coins = change_coins;
          this.fictitious = fictitious;
        this.sum = sum;
    }

    @SerializedName("sum")
    private String sum;

    /**
     * Readers such as getParcelableArrayListExtra use this to rebuild each item from the parcel;
     * newArray allocates typed arrays.
     */
    public static final Creator<Trophy> CREATOR = new Creator<Trophy>() {
        @Override
        public Trophy createFromParcel(Parcel in) {
            return new Trophy(in);
        }

        @Override
        public Trophy[] newArray(int size) {
            return new Trophy[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one method but
     * not the other shifts every later read.
     */
    protected Trophy(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        good_id = in.readString();
        total = in.readInt();
        change_num = in.readInt();
        name = in.readString();
        img = in.readString();
        change_coins = in.readInt();
        change_score = in.readInt();
        fictitious = in.readInt();
        sum = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 or 0 written in writeToParcel.
        ischeck = in.readByte() != 0;
    }

    public String getId()
    {
        return id;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public String getGood_id()
    {
        return good_id;
    }

    public int getTotal()
    {
        return total;
    }

    public int getChange_num()
    {
        return change_num;
    }

    public String getName()
    {
        return name;
    }

    public String getImg()
    {
        return img;
    }

    public int getChange_coins()
    {
        return change_coins;
    }

    public String getSum()
    {
        return sum;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getChange_score() {
        return change_score;
    }

    public void setChange_score(int change_score) {
        this.change_score = change_score;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(good_id);
        dest.writeInt(total);
        dest.writeInt(change_num);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeInt(change_coins);
        dest.writeInt(change_score);
        dest.writeInt(fictitious);
        dest.writeString(sum);
        dest.writeByte((byte) (ischeck ? 1 : 0));
    }
}
