/*
 * Wraps one comment entry for a comment list row. The second constructor copies user info,
 * content, time and score out of a major comment into a new list bean and tags the item "major".
 */
package cn.solneza.com.version3.mooc.detail.multi;

import cn.solneza.com.bean.moocdetail.CommenBean;
import cn.solneza.com.version3.pojo.major.MajorCommenBean;

public  class CommentItem {
    public CommenBean.ListBean listBean;

    public String type ="";
    public CommentItem(CommenBean.ListBean listBean) {
        this.listBean = listBean;
    }
    public CommentItem(MajorCommenBean.DataBean.ListBean listBean) {
        this.listBean= new CommenBean.ListBean();
        this.listBean.setUserInfo(listBean.getUserInfo());
        this.listBean.setContent(listBean.getContent());
        this.listBean.setCreatetime(listBean.getCreatetime());
        this.listBean.setScore(listBean.getScore());
        // CommentItemViewBinder checks this tag to hide the rating bar.
        this.type="major";

    }
}
