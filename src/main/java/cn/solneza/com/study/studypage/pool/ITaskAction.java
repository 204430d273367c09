/*
 * Strategy for handling a tapped task entry; TaskTypePoolManager maps each type key to one
 * implementation.
 */
package cn.solneza.com.study.studypage.pool;

import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.study.studypage.TaskCallBack;

public interface ITaskAction {

    void performTask(TaskPackageListBean.ListBean mData, TaskPackageListBean.ListBean.PackageDatasArrBean content, TaskCallBack mTaskCallBack);

}
