/*
 * Callback that receives a chosen offline class entry and its list position.
 */
package cn.solneza.com.ui.dialog;

import cn.solneza.com.bean.offline.OfflineClassListBean;

public interface OnChooseOfflineClassListener {
    void getCourseData(OfflineClassListBean mResultDatasBean, int position);
}
