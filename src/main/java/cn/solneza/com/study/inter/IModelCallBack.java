package cn.solneza.com.study.inter;

import cn.solneza.bizlib.view.interf.IRootModel;

/**
 * Model-side result: data as a string on success, a message on failure.
 */
public interface IModelCallBack extends IRootModel {
    void onSuccess(String data);

    void onFailed(String error);
}
