/*
 * Status implementation that StatusManager installs as its starting state.
 */
package cn.solneza.com.study.cache.status.simpl;

import cn.solneza.com.study.cache.status.Status;

public class DownLoadMode implements Status {

    @Override
    public void doPressEdit() {
    }
}
