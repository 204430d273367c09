/*
 * Wraps one post's data bean as its own item type so PostInfoViewBinder can be registered for it
 * in a multi-type list.
 */
package com.solrinix.community.circle.post.muilty;

import com.solrinix.community.pojo.post.PostOne;

public class PostInfo {
    PostOne.DataBean mPostInfo;

    public PostInfo(PostOne.DataBean mPostInfo) {
        this.mPostInfo = mPostInfo;
    }

    public PostOne.DataBean getmPostInfo() {
        return mPostInfo;
    }

    public void setmPostInfo(PostOne.DataBean mPostInfo) {
        this.mPostInfo = mPostInfo;
    }
}
