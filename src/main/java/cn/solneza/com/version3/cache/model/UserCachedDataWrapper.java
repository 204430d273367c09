/*
 * Mutable holder that pairs a DownloaderWrapper with two int values, status and selectStatus, all
 * set by the constructor and read or replaced through getters and setters, with no checks on any
 * value.
 */
package cn.solneza.com.version3.cache.model;

import cn.solneza.com.version3.cache.DownloaderWrapper;

public class UserCachedDataWrapper {

    /**
     * Package-private, so classes in this package can read or replace it directly, bypassing
     * getWrapper and setWrapper.
     */
    DownloaderWrapper wrapper;

    private  int status;

    private int selectStatus;


    public UserCachedDataWrapper(DownloaderWrapper wrapper, int status, int selectStatus) {
        this.wrapper = wrapper;
        this.status = status;
        this.selectStatus = selectStatus;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public DownloaderWrapper getWrapper() {
        return wrapper;
    }

    public void setWrapper(DownloaderWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
