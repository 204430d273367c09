package cn.solneza.com.pojo.study;

/**
 * A reply under a question of the old "my questions" list; last is a client-side flag.
 */
public class ReplyBean {
    private String user_nickname;
    private String content;
    private boolean last;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }
}
