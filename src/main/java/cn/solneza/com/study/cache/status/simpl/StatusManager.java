/*
 * Single shared holder of the current Status, created on the first getInstance call by a nested
 * holder class. It starts in DownLoadMode, and doPressEdit forwards to whatever Status setStatus
 * last installed.
 */
package cn.solneza.com.study.cache.status.simpl;

import cn.solneza.com.study.cache.status.Status;

public class StatusManager {
    private Status status;

    private StatusManager() {
        status = new DownLoadMode();
    }

    public static StatusManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final StatusManager INSTANCE = new StatusManager();
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void doPressEdit() {
        status.doPressEdit();
    }
}
