/*
 * Handles exam entries by serializing the package item to JSON and parsing that JSON as an
 * ExamTaskBean, so fields with matching names carry over. It then passes the list item, the raw
 * entry and the converted bean to the callback.
 */
package cn.solneza.com.study.studypage.pool;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.task.ExamTaskBean;
import cn.solneza.com.study.studypage.TaskCallBack;

public class ExamTaskAction implements ITaskAction{
    @Override
    public void performTask(TaskPackageListBean.ListBean mData, TaskPackageListBean.ListBean.PackageDatasArrBean content, TaskCallBack mTaskCallBack) {

        String json = GsonUtils.getInstance().toJson(content);
        mTaskCallBack.onItemClick(mData, content, GsonUtils.getInstance().fromJson(json, ExamTaskBean.class));

    }
}
