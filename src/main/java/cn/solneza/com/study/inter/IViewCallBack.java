package cn.solneza.com.study.inter;

import cn.solneza.bizlib.view.interf.IRootView;

/**
 * View-side result. ExamPrensenter passes data as a JSON string, or the server message to
 * onFailed.
 */
public interface IViewCallBack extends IRootView {
    void onSuccess(String data);

    void onFailed(String error);
}
