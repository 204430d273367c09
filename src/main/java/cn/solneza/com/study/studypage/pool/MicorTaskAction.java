/*
 * Handles "micor" entries by serializing the package item to JSON and reading that JSON back as a
 * MicorBean, so fields with the same names transfer. The callback receives the list item, the raw
 * entry and the new bean.
 */
package cn.solneza.com.study.studypage.pool;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.task.MicorBean;
import cn.solneza.com.study.studypage.TaskCallBack;

public class MicorTaskAction implements ITaskAction {
    @Override
    public void performTask(TaskPackageListBean.ListBean mData, TaskPackageListBean.ListBean.PackageDatasArrBean content, TaskCallBack mTaskCallBack) {

        String json = GsonUtils.getInstance().toJson(content);
        mTaskCallBack.onItemClick(mData, content, GsonUtils.getInstance().fromJson(json, MicorBean.class));

    }
}
