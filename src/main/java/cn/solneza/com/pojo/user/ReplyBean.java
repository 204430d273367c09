package cn.solneza.com.pojo.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A reply row (level 2) of the old grouped "my questions" list; last is a client-side flag.
 */
public class ReplyBean implements MultiItemEntity {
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

    @Override
    public int getItemType() {
        return 2;
    }
}
