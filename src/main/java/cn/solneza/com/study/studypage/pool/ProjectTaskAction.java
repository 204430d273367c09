/*
 * Action for the "work" type that opens nothing: it shows a short toast telling the user to
 * complete the assignment on PC and never calls the callback.
 */
package cn.solneza.com.study.studypage.pool;

import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.study.studypage.TaskCallBack;

import com.blankj.utilcode.util.ToastUtils;

public class ProjectTaskAction implements ITaskAction {

    @Override
    public void performTask(TaskPackageListBean.ListBean mData, TaskPackageListBean.ListBean.PackageDatasArrBean content, TaskCallBack mTaskCallBack) {

        ToastUtils.showShort("作业请至PC端完成！");


    }
}
