/*
 * Holds the activity list given to BangActivitysViewBinder. The field never changes after
 * construction, but the list is stored by reference. The binder hides the row when this list is
 * null or empty.
 */
package com.solrinix.community.bigbang.muilty;

import com.solrinix.community.pojo.bigbang.BangActivityBean;

import java.util.List;

/**
 * Row model for BangActivitysViewBinder: the recommended activities.
 */
public class BangActivitys {

    private final List<BangActivityBean.DataBean.ListBean> activityList;

    public BangActivitys(List<BangActivityBean.DataBean.ListBean> activityList) {
        this.activityList = activityList;
    }

    public List<BangActivityBean.DataBean.ListBean> getActivityList() {
        return activityList;
    }
}
