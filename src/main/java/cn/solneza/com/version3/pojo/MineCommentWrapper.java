/*
 * Wraps one UserCommenBean payload in the shared response envelope, readable either through the
 * public field or through the getter.
 */
package cn.solneza.com.version3.pojo;

import cn.solneza.com.bean.moocdetail.UserCommenBean;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class MineCommentWrapper extends ResponseStatusBean {
    public UserCommenBean data;

    public UserCommenBean getData() {
        return data;
    }

    public void setData(UserCommenBean data) {
        this.data = data;
    }
}
