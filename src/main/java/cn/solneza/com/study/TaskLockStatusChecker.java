/*
 * Decides whether a task item may be opened from its numeric lock code; any unrecognized code
 * counts as open.
 */
package cn.solneza.com.study;

import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;

public class TaskLockStatusChecker {


    /**
     * Legacy coding: 2 open, 1 locked. The overload below applies the same rule to the mooc bean.
     */
    public static boolean checkStatus(TaskPackageListBean.ListBean.PackageDatasArrBean dataBean) {
        if (dataBean.getUser_act().getItem_user_lock_status() == 2) {
            //开放
            return true;
        } else if (dataBean.getUser_act().getItem_user_lock_status() == 1) {
            //锁定
            return false;
        } else {
            //默认开放
            return true;
        }
    }
    public static boolean checkStatus(cn.solneza.com.pojo.mooc.TaskPackageListBean.ListBean.PackageDatasArrBean dataBean) {
        if (dataBean.getUser_act().getItem_user_lock_status() == 2) {
            //开放
            return true;
        } else if (dataBean.getUser_act().getItem_user_lock_status() == 1) {
            //锁定
            return false;
        } else {
            //默认开放
            return true;
        }
    }


    /**
     * V2 uses a different coding: 1 open, 0 locked, anything else open.
     */
    public static boolean checkStatusV2(TaskPackageBean.DataBean.ListBean.ItemListBean dataBean) {
        if (dataBean.getLock_status() == 1) {
            return true;
        } else if (dataBean.getLock_status() == 0) {
            return false;
        } else {
            //默认开放
            return true;
        }
    }
}
