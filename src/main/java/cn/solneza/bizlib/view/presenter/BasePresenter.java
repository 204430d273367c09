package cn.solneza.bizlib.view.presenter;

import cn.solneza.bizlib.view.interf.IRootModel;
import cn.solneza.bizlib.view.interf.IRootView;

/**
 * Presenter base: holds the attached view in mView between attachView and detachView, so results
 * that arrive after detachView find it null. M names the model callback type the presenter
 * pairs with.
 */
public abstract class BasePresenter<V extends IRootView, M extends IRootModel> implements IRootPresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
