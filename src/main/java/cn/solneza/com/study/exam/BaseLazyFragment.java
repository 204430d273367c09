package cn.solneza.com.study.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.solneza.bizlib.view.BaseFragment;
import cn.solneza.bizlib.view.presenter.BasePresenter;

/**
 * BaseFragment that inflates getLayoutId() itself. Subclasses draw their page when resumed while
 * visible to the user, keep that in mIsVisible, and get onInvisible otherwise.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * Set by the subclass in onResume from getUserVisibleHint().
     */
    protected boolean mIsVisible;

    protected abstract int getLayoutId();

    /**
     * Called by the subclass when it is resumed without being visible to the user.
     */
    protected abstract void onInvisible();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        init(view, savedInstanceState);
        return view;
    }
}
