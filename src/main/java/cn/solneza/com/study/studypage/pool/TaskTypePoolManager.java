/*
 * Process-wide registry that maps task type keys to ITaskAction handlers. The lazily created
 * singleton registers five built-in handlers in its constructor, and callers can add or replace
 * entries through registTaskAction. getTaskAction looks up a key and throws NoSuchElementException
 * when the key is unknown.
 */
package cn.solneza.com.study.studypage.pool;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.NoSuchElementException;

public class TaskTypePoolManager {

    /**
     * ArrayMap is not synchronized, and its keys match exactly, including case.
     */
    private Map<String, ITaskAction> taskActionMap = new ArrayMap<>();


    public void registTaskAction(String type, ITaskAction taskAction) {

        // Registering a type that already exists replaces the earlier handler.
        taskActionMap.put(type, taskAction);
    }

    public ITaskAction getTaskAction(String type) {

        if (taskActionMap.containsKey(type)) {
            return taskActionMap.get(type);
        }
        Log.d("error", "Please regist Type obj");
        // An unregistered key, for example "Exam" with a capital letter, ends here rather than
        // returning null.
        throw new NoSuchElementException();

    }

    public void onDestory() {
        // The singleton is never rebuilt, so after clearing, every lookup throws until types are
        // registered again.
        taskActionMap.clear();
    }

    private TaskTypePoolManager() {

        initRegist();

    }

    public static TaskTypePoolManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * The holder class defers construction until the first getInstance call, and class
     * initialization makes that construction happen once.
     */
    private static class SingletonInstance {
        private static final TaskTypePoolManager INSTANCE = new TaskTypePoolManager();

    }

    private void initRegist() {
        taskActionMap.put("section", new VideoTaskAction());
        taskActionMap.put("micor", new MicorTaskAction());
        taskActionMap.put("exam", new ExamTaskAction());
        taskActionMap.put("pdfmicor", new PdfMicorTaskAction());
        taskActionMap.put("work", new ProjectTaskAction());


    }
}
