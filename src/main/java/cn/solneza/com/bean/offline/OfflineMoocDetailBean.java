/*
 * Holds the fields of one offline item record as a plain object with getters and setters: ids, a
 * delete flag, type, name, album image, status, several description variants, a price range and a
 * visit count. It does not implement Parcelable, unlike the other offline beans. Every accessor
 * stores or returns its field as is, with no checks or conversions.
 */
package cn.solneza.com.bean.offline;

public class OfflineMoocDetailBean {

    private String iid;
    private String uid;
    private String del_flag;
    private String env_id;
    private String company_id;
    private String offline_index;
    private String offline_type;
    private String offline_name;
    private String offline_album;
    private String offline_status;
    private String offline_desc_rtf;
    /**
     * The two price fields are typed Object, so whatever is set, of any type or null, is kept as
     * it is; callers must test the runtime type before using it as a number or as text.
     */
    private Object offline_min_price;
    private Object offline_max_price;
    /**
     * num_visit is a String, so counting or comparing visits needs parsing by the caller; a value
     * such as 12 comes back as the text 12.
     */
    private String num_visit;
    private String cdate;

    /**
     * offline_desc, offline_desc_rtfm and offline_typeCh are fields distinct from offline_desc_rtf
     * and offline_type, declared after these accessors; setting one never updates another.
     */
    public String getOffline_desc() {
        return offline_desc;
    }

    public void setOffline_desc(String offline_desc) {
        this.offline_desc = offline_desc;
    }

    public String getOffline_desc_rtfm() {
        return offline_desc_rtfm;
    }

    public void setOffline_desc_rtfm(String offline_desc_rtfm) {
        this.offline_desc_rtfm = offline_desc_rtfm;
    }

    public String getOffline_typeCh() {
        return offline_typeCh;
    }

    public void setOffline_typeCh(String offline_typeCh) {
        this.offline_typeCh = offline_typeCh;
    }

    private String offline_desc;
    private String offline_desc_rtfm;
    private String offline_typeCh;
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

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getOffline_index() {
        return offline_index;
    }

    public void setOffline_index(String offline_index) {
        this.offline_index = offline_index;
    }

    public String getOffline_type() {
        return offline_type;
    }

    public void setOffline_type(String offline_type) {
        this.offline_type = offline_type;
    }

    public String getOffline_name() {
        return offline_name;
    }

    public void setOffline_name(String offline_name) {
        this.offline_name = offline_name;
    }

    public String getOffline_album() {
        return offline_album;
    }

    public void setOffline_album(String offline_album) {
        this.offline_album = offline_album;
    }

    public String getOffline_status() {
        return offline_status;
    }

    public void setOffline_status(String offline_status) {
        this.offline_status = offline_status;
    }

    public String getOffline_desc_rtf() {
        return offline_desc_rtf;
    }

    public void setOffline_desc_rtf(String offline_desc_rtf) {
        this.offline_desc_rtf = offline_desc_rtf;
    }

    /**
     * Returns the stored Object untouched, which may be null or any type.
     */
    public Object getOffline_min_price() {
        return offline_min_price;
    }

    public void setOffline_min_price(Object offline_min_price) {
        this.offline_min_price = offline_min_price;
    }

    public Object getOffline_max_price() {
        return offline_max_price;
    }

    public void setOffline_max_price(Object offline_max_price) {
        this.offline_max_price = offline_max_price;
    }

    public String getNum_visit() {
        return num_visit;
    }

    public void setNum_visit(String num_visit) {
        this.num_visit = num_visit;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }
}
