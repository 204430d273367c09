package cn.solneza.com.pojo.center;

import java.util.List;

/**
 * One of the user's feedback entries as useract/fbk_history lists them; uid is the id
 * useract/del_fbk takes.
 */
public class FeedbackBean {

    private String uid;
    private String content;
    private String user_phone;
    private List<String> photo;
    private String reply;
    private String cdate;

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public String getReply() {
        return reply;
    }

    public String getCdate() {
        return cdate;
    }
}
