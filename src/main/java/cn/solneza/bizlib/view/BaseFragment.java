package cn.solneza.bizlib.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.solneza.bizlib.view.interf.IRootView;
import cn.solneza.bizlib.view.presenter.BasePresenter;

/**
 * MVP fragment base. A subclass inflates its layout in onCreateView and passes the view to
 * {@link #init(View, Bundle)}, which creates the presenter, attaches this fragment to it when the
 * fragment is its view (an IRootView), and then runs initView, initData and initEvent. The
 * presenter is detached in onDestroy.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;

    protected abstract P onLoadPresenter();

    /**
     * Finds the views in the inflated layout.
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * Starts the first load; the presenter is attached by now.
     */
    protected abstract void initData();

    protected abstract void initEvent();

    @SuppressWarnings("unchecked")
    protected void init(View view, Bundle savedInstanceState) {
        mPresenter = onLoadPresenter();
        if (mPresenter != null) {
            if (this instanceof IRootView) {
                mPresenter.attachView((IRootView) this);
            }
            mPresenter.start();
        }
        initView(view, savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
