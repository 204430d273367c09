package cn.solneza.bizlib.view.presenter;

import cn.solneza.bizlib.view.interf.IRootView;

/**
 * MVP 中的 Presenter  接口对象
 * @param <T>
 */
public interface IRootPresenter<T extends IRootView> {
    /**
     * 逻辑控制器与目标页面建立连接的开始方法
     * @param view
     */
    void attachView(T view);

    /**
     * 逻辑控制器与目标页面解除连接的开始方法
     */
    void detachView();

    /**
     * start is separate from attachView, and this interface fixes no order between them.
     */
    void start();
}
