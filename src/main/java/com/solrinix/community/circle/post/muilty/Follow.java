/*
 * Item model that wraps one post's DataBean, so the multitype list dispatches it to
 * FollowViewBinder.
 */
package com.solrinix.community.circle.post.muilty;

import com.solrinix.community.pojo.post.PostOne;

public class Follow {


    PostOne.DataBean dataBean;



    public Follow(PostOne.DataBean dataBean){
        this.dataBean = dataBean;
    }

    public PostOne.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(PostOne.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
