/*
 * Holds one class listing's fields and passes it between Android components as a Parcelable:
 * identifiers, name, album, code, address, dates, price, group id and name, a paid flag and a
 * status. Every field except class_status is a String, so prices and dates stay text and callers
 * must parse them. writeToParcel writes twenty-three Strings and then one int, and the Parcel
 * constructor reads them back in exactly that order. CREATOR rebuilds instances from that stream.
 */
package cn.solneza.com.bean.offline;

import android.os.Parcel;
import android.os.Parcelable;

public class OfflineClassListBean implements Parcelable {

    private String iid;
    private String uid;
    /**
     * del_flag, is_paid and the other flag-like fields are kept as raw Strings; no value is
     * checked or normalised here, so callers compare the text themselves.
     */
    private String del_flag;
    private String env_id;
    private String bind_type;
    private String bind_id;
    private String class_name;
    private String class_album;
    private String class_code;
    private String class_apply_type;
    private String class_address;
    private String class_desc;
    private String begin_date;
    private String end_date;
    private String real_price;
    private String rc_group_id;
    private String rc_group_name;
    private String is_paid;

    /**
     * The X-suffixed accessors read and write their own fields, separate from class_apply_type,
     * class_desc, rc_group_id and rc_group_name; setting one of a pair never changes the other.
     */
    public String getClass_apply_typeX() {
        return class_apply_typeX;
    }

    public void setClass_apply_typeX(String class_apply_typeX) {
        this.class_apply_typeX = class_apply_typeX;
    }

    public String getClass_descX() {
        return class_descX;
    }

    public void setClass_descX(String class_descX) {
        this.class_descX = class_descX;
    }

    public String getRc_group_idX() {
        return rc_group_idX;
    }

    public void setRc_group_idX(String rc_group_idX) {
        this.rc_group_idX = rc_group_idX;
    }

    public String getRc_group_nameX() {
        return rc_group_nameX;
    }

    public void setRc_group_nameX(String rc_group_nameX) {
        this.rc_group_nameX = rc_group_nameX;
    }

    /**
     * These five fields are declared after the accessors that use them but still take part in
     * parcelling, written right after is_paid.
     */
    private String class_apply_typeX;
    private String class_descX;
    private String rc_group_idX;
    private String rc_group_nameX;
    private String class_status_zh;

    public String getClass_status_zh() {
        return class_status_zh;
    }

    public void setClass_status_zh(String class_status_zh) {
        this.class_status_zh = class_status_zh;
    }

    /**
     * class_status is the only int field. It is 0 until set and is written last, so its readInt
     * must remain the final read.
     */
    public int getClass_status() {
        return class_status;
    }

    public void setClass_status(int class_status) {
        this.class_status = class_status;
    }

    private int class_status;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public String getEnv_id() {
        return env_id;
    }

    public void setEnv_id(String env_id) {
        this.env_id = env_id;
    }

    public String getBind_type() {
        return bind_type;
    }

    public void setBind_type(String bind_type) {
        this.bind_type = bind_type;
    }

    public String getBind_id() {
        return bind_id;
    }

    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_album() {
        return class_album;
    }

    public void setClass_album(String class_album) {
        this.class_album = class_album;
    }

    public String getClass_code() {
        return class_code;
    }

    public void setClass_code(String class_code) {
        this.class_code = class_code;
    }

    public String getClass_apply_type() {
        return class_apply_type;
    }

    public void setClass_apply_type(String class_apply_type) {
        this.class_apply_type = class_apply_type;
    }

    public String getClass_address() {
        return class_address;
    }

    public void setClass_address(String class_address) {
        this.class_address = class_address;
    }

    public String getClass_desc() {
        return class_desc;
    }

    public void setClass_desc(String class_desc) {
        this.class_desc = class_desc;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * real_price is text, so nothing here rounds or checks it; a value such as 99.00 comes back
     * exactly as it was set.
     */
    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getRc_group_id() {
        return rc_group_id;
    }

    public void setRc_group_id(String rc_group_id) {
        this.rc_group_id = rc_group_id;
    }

    public String getRc_group_name() {
        return rc_group_name;
    }

    public void setRc_group_name(String rc_group_name) {
        this.rc_group_name = rc_group_name;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iid);
        dest.writeString(this.uid);
        dest.writeString(this.del_flag);
        dest.writeString(this.env_id);
        dest.writeString(this.bind_type);
        dest.writeString(this.bind_id);
        dest.writeString(this.class_name);
        dest.writeString(this.class_album);
        dest.writeString(this.class_code);
        dest.writeString(this.class_apply_type);
        dest.writeString(this.class_address);
        dest.writeString(this.class_desc);
        dest.writeString(this.begin_date);
        dest.writeString(this.end_date);
        dest.writeString(this.real_price);
        dest.writeString(this.rc_group_id);
        dest.writeString(this.rc_group_name);
        dest.writeString(this.is_paid);
        dest.writeString(this.class_apply_typeX);
        dest.writeString(this.class_descX);
        dest.writeString(this.rc_group_idX);
        dest.writeString(this.rc_group_nameX);
        dest.writeString(this.class_status_zh);
        dest.writeInt(this.class_status);
    }

    /**
     * Leaves every String null and class_status 0 until the setters run.
     */
    public OfflineClassListBean() {
    }

    /**
     * Mirrors writeToParcel call for call. The final readInt pairs with the final writeInt, and
     * moving it before any readString would put every later value into the wrong field.
     */
    protected OfflineClassListBean(Parcel in) {
        this.iid = in.readString();
        this.uid = in.readString();
        this.del_flag = in.readString();
        this.env_id = in.readString();
        this.bind_type = in.readString();
        this.bind_id = in.readString();
        this.class_name = in.readString();
        this.class_album = in.readString();
        this.class_code = in.readString();
        this.class_apply_type = in.readString();
        this.class_address = in.readString();
        this.class_desc = in.readString();
        this.begin_date = in.readString();
        this.end_date = in.readString();
        this.real_price = in.readString();
        this.rc_group_id = in.readString();
        this.rc_group_name = in.readString();
        this.is_paid = in.readString();
        this.class_apply_typeX = in.readString();
        this.class_descX = in.readString();
        this.rc_group_idX = in.readString();
        this.rc_group_nameX = in.readString();
        this.class_status_zh = in.readString();
        this.class_status = in.readInt();
    }

    /**
     * The platform looks up this public static CREATOR by name to rebuild objects; newArray only
     * allocates slots, all of them null.
     */
    public static final Creator<OfflineClassListBean> CREATOR = new Creator<OfflineClassListBean>() {
        @Override
        public OfflineClassListBean createFromParcel(Parcel source) {
            return new OfflineClassListBean(source);
        }

        @Override
        public OfflineClassListBean[] newArray(int size) {
            return new OfflineClassListBean[size];
        }
    };
}
