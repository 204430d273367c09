/*
 * Base fragment that wraps its inflated layout in a Gloading holder and turns status codes from a
 * fragment-scoped StatusVM into loading, success, failure or empty screens. onCreateView inflates
 * the layout, calls initView and returns the holder's wrapper, so the view the framework hands to
 * onViewCreated, and so to viewCreated, is that wrapper rather than mRootView. In
 * onActivityCreated the status observer is registered first, then subScribUI, then initEvent.
 */
package org.solrinix.simpleview.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import org.solrinix.simpleview.loading.Gloading;
import org.solrinix.simpleview.viewmodel.StatusVM;

public abstract class NormalFragment extends Fragment {

    private StatusVM statusVM;

    /**
     * The inflated layout before wrapping; subclasses look up views in it.
     */
    protected View mRootView;
    protected Activity mActivity;

    private Gloading.Holder mHolder;

    /**
     * 布局Id
     */
    protected abstract int getLayoutId();


    /**
     * 在 onViewCreated 中调用
     */
    protected abstract void viewCreated(View rootView, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context would make this cast throw.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView(mRootView, savedInstanceState);
        // A new holder is built each time the view is created, replacing any earlier one; its
        // retry action calls onLoadRetry.
        mHolder = Gloading.getDefault().wrap(mRootView).withRetry(new Runnable() {
            @Override
            public void run() {
                onLoadRetry();
            }
        });
        return mHolder.getWrapper();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusScrib();
        subScribUI(savedInstanceState);
        initEvent();
    }

    private void initStatusScrib() {
        statusVM = ViewModelProviders.of(this).get(StatusVM.class);
        // Observes with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and registered again on the next onActivityCreated.
        statusVM.getResponseStatus().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                checkInStatus(integer);
            }
        });
    }

    /**
     * 显示状态
     */
    protected void checkInStatus(Integer integer) {
        if(integer == null){
            return;
        }

        // Guards the show methods below, which use mHolder without checking it for null.
        if(mHolder == null){
            return;
        }

        // Codes map as in the activity bases: 0 and -1 show failure, 1 and -111 show success, -110
        // shows loading and 100 shows empty; other values are ignored.
        if (integer == 0) {
            showLoadFailed();
        } else if (integer == -1) {
            showLoadFailed();
        } else if (integer == 1) {
            showLoadSuccess();
        }else if (integer == -111) {
            showLoadSuccess();
        } else if (integer == -110) {
            showLoading();
        } else if (integer == 100) {
            showEmpty();
        }
    }

    /**
     * 在该方法中进行初始化布局操作
     */
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    /**
     * 订阅UI
     */
    protected abstract void subScribUI(Bundle savedInstanceState);

    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    protected void onLoadRetry() {
    }

    /**
     * These need onCreateView to have run, since mHolder is only set there.
     */
    public void showLoading() {
        mHolder.showLoading();
    }

    public void showLoadSuccess() {
        mHolder.showLoadSuccess();
    }

    public void showLoadFailed() {
        mHolder.showLoadFailed();
    }

    public void showEmpty() {
        mHolder.showEmpty();
    }

}
