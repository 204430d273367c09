/*
 * Profile model that is read from the server and, after editing, sent back. Only the nick name,
 * real name and email have setters, so those are the fields the client can change; id, account,
 * avatar, sex and birthday stay as received. It has no base class, so this bean carries no status
 * or message of its own.
 */
package cn.solneza.com.pojo.center;

/**
 * The caller's profile as ucenter/myinfo answers it; also what the edit-profile screen sends back
 * to ucenter/editmyinfo.
 */
public class PersonalInfoBean {

    private String user_id;
    private String user_account;
    private String user_nick_name;
    private String user_real_name;
    private String user_avatar;
    private String user_sex;
    private String user_birthday;
    private String user_email;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_account() {
        return user_account;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    /**
     * The setter lets an edited value replace the parsed one in the same object.
     */
    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public String getUser_real_name() {
        return user_real_name;
    }

    public void setUser_real_name(String user_real_name) {
        this.user_real_name = user_real_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }
}
