/*
 * Groups three separate results, a MoocInfo, a RecordParent and a TaskPackageListWrapper, into one
 * object so they travel together. Each field starts null and is set on its own by its setter, with
 * no check that all three are present, so readers should null-check each getter's result.
 */
package cn.solneza.com.pojo.task;

import cn.solneza.com.pojo.mooc.MoocInfo;

public class TaskDataWrapper
{
    public MoocInfo getMoocInfo() {
        return moocInfo;
    }

    public void setMoocInfo(MoocInfo moocInfo) {
        this.moocInfo = moocInfo;
    }

    private MoocInfo moocInfo;

    public RecordParent getRecordBean() {
        return recordBean;
    }

    public void setRecordBean(RecordParent recordBean) {
        this.recordBean = recordBean;
    }

    private RecordParent recordBean;

    public TaskPackageListWrapper getTaskPackageListWrapper() {
        return taskPackageListWrapper;
    }

    public void setTaskPackageListWrapper(TaskPackageListWrapper taskPackageListWrapper) {
        this.taskPackageListWrapper = taskPackageListWrapper;
    }

    private TaskPackageListWrapper taskPackageListWrapper;
}
