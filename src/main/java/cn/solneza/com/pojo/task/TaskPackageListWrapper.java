/*
 * Adds a TaskPackageListBean payload to the inherited status fields; data has package access, so
 * code in this package can read or set it without the accessors.
 */
package cn.solneza.com.pojo.task;

import cn.solneza.com.pojo.study.TaskPackageListBean;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class TaskPackageListWrapper extends ResponseStatusBean
{
    TaskPackageListBean data;

    public TaskPackageListBean getData() {
        return data;
    }

    public void setData(TaskPackageListBean data) {
        this.data = data;
    }
}
