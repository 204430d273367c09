/*
 * Model for the comment-entry row: either wraps the user's existing comment data or, with no
 * arguments, marks a "major" row.
 */
package cn.solneza.com.version3.mooc.detail.multi;

import cn.solneza.com.bean.moocdetail.UserCommenBean;

public class LoginComment {

    public LoginComment(UserCommenBean commenBean) {
        this.commenBean = commenBean;
    }

    public String type = "";

    public LoginComment() {
        this.type = "major";
    }

    public UserCommenBean commenBean;
}
