/*
 * Status implementation for edit mode, installable through StatusManager.setStatus.
 */
package cn.solneza.com.study.cache.status.simpl;

import cn.solneza.com.study.cache.status.Status;

public class EditMode implements Status {

    @Override
    public void doPressEdit() {
    }
}
