/*
 * Holds the comment count text and score data that UnloginCommentViewBinder shows as a read-only
 * summary row.
 */
package cn.solneza.com.version3.mooc.detail.multi;

import cn.solneza.com.bean.moocdetail.CommenBean;

public class UnloginComment {
    public UnloginComment(String commentCount, CommenBean.ScoreBean scoreBean) {
        this.mCommentCount = commentCount;
        this.scoreBean = scoreBean;
    }

    public String mCommentCount;
    public CommenBean.ScoreBean scoreBean;
}
