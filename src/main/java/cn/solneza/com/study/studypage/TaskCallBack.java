/*
 * Reports an item click with its package list entry, package data entry and task.
 */
package cn.solneza.com.study.studypage;

import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.task.TaskBase;

public interface TaskCallBack {
    void onItemClick(TaskPackageListBean.ListBean list, TaskPackageListBean.ListBean.PackageDatasArrBean bean, TaskBase base);
}
