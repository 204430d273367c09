package cn.solneza.com.pojo.task;

/**
 * Base of the task beans built from a package item; taskType is section, exam, micor or pdfmicor.
 */
public class TaskBase {
    private String taskType;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
