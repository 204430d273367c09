/*
 * Holds one code record as plain String fields with pass-through getters and setters and no
 * parsing or validation: code string, bind, start and end dates, logo, environment name, object id
 * and status.
 */
package cn.solneza.com.bean.offline;

public class UserCardBean {

    private String code_str;
    /**
     * All dates here are Strings, so no format is enforced; comparing start_date with end_data
     * needs parsing by the caller.
     */
    private String bind_date;
    private String end_data;
    private String start_date;
    private String logo;
    private String env_name;
    private String code_objid;
    /**
     * code_status is free text; this class does not decide which values are valid or what each one
     * means.
     */
    private String code_status;

    public String getCode_str() {
        return code_str;
    }

    public void setCode_str(String code_str) {
        this.code_str = code_str;
    }

    public String getBind_date() {
        return bind_date;
    }

    public void setBind_date(String bind_date) {
        this.bind_date = bind_date;
    }

    public String getEnd_data() {
        return end_data;
    }

    public void setEnd_data(String end_data) {
        this.end_data = end_data;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEnv_name() {
        return env_name;
    }

    public void setEnv_name(String env_name) {
        this.env_name = env_name;
    }

    public String getCode_objid() {
        return code_objid;
    }

    public void setCode_objid(String code_objid) {
        this.code_objid = code_objid;
    }

    public String getCode_status() {
        return code_status;
    }

    public void setCode_status(String code_status) {
        this.code_status = code_status;
    }
}
