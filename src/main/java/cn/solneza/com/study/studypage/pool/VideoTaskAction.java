/*
 * Handles "section" entries by serializing the package item to JSON and reading it back as a
 * VideoTaskBean, which copies same-named fields. It then passes the list item, the raw entry and
 * the video bean to the callback.
 */
package cn.solneza.com.study.studypage.pool;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.task.VideoTaskBean;
import cn.solneza.com.study.studypage.TaskCallBack;

public class VideoTaskAction implements ITaskAction {

    @Override
    public void performTask(TaskPackageListBean.ListBean mData, TaskPackageListBean.ListBean.PackageDatasArrBean content, TaskCallBack mTaskCallBack) {

        String json = GsonUtils.getInstance().toJson(content);
        mTaskCallBack.onItemClick(mData, content, GsonUtils.getInstance().fromJson(json, VideoTaskBean.class));

    }
}
