/*
 * Base activity that runs subclass setup in a fixed order and turns status codes from a StatusVM
 * into loading, success, failure or empty screens. onCreate calls init, which sets the layout,
 * lets the subclass find its views, pads an optional root view for the status bar, wires events,
 * observes status and then hands over to subScribeUI. Every show method goes through one Gloading
 * holder that is wrapped around this activity on first use, and its retry action calls
 * onLoadRetry.
 */
package org.solrinix.simpleview.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import org.solrinix.simpleview.loading.Gloading;
import org.solrinix.simpleview.utils.StatusBarUtil;
import org.solrinix.simpleview.viewmodel.StatusVM;

public abstract class ImmersiveBaseActivity extends AppCompatActivity {

    /**
     * The StatusVM.class instance scoped to this activity; only statuses set on this instance
     * reach checkInStatus.
     */
    private StatusVM statusVM;
    /**
     * Stays null until the first show call creates it, so getmHolder can return null before then.
     */
    private Gloading.Holder mHolder;

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    /**
     * 监听数据
     */
    protected abstract void subScribeUI(Bundle savedInstanceState);

    /**
     * Called from the holder's retry action; an empty hook until a subclass overrides it.
     */
    protected void onLoadRetry() {
    }

    protected boolean getImmersiveStatus() {
        return true;
    }


    /**
     * 当需要同时处理状态栏和上面是一个布局高度相减的时候，请重写此方法，
     * 请将这个布局的高度指定为wrap_content,因为我们会去为这个布局做pading操作
     */
    protected View getRootView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    /**
     * setContentView has to run before initView so that views can be found, and setUpStatusBar
     * runs after initView so that an overridden getRootView can return a view found there.
     */
    private void init(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        getImmersiveStatus();
        initView(savedInstanceState);
        setUpStatusBar();
        initEvent();
        initStautsScribe();
        subScribeUI(savedInstanceState);
    }


    public Gloading.Holder getmHolder() {
        return mHolder;
    }

    private void initStautsScribe() {
        statusVM = ViewModelProviders.of(this).get(StatusVM.class);
        statusVM.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                checkInStatus(integer);
            }
        });
    }

    private void setUpStatusBar() {
        // getRootView is called twice here, so an override should return the same view each time.
        if (getRootView() != null) { //需要去 设定状态栏距离上方的高度
            StatusBarUtil.setPaddingSmart(this, getRootView());
        }
    }

    /**
     * 显示状态
     */
    protected void checkInStatus(Integer integer) {
        // Codes map as follows: 0 and -1 show failure, 1 and -111 show success, -110 shows loading
        // and 100 shows empty; any other value is ignored. For example, a posted -110 calls
        // showLoading, which creates the holder first if needed.
        if(integer == null){
            return;
        }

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


    protected void initLoadingStatusViewIfNeed() {
        // The null check makes the wrap happen once, so all four show methods share a single
        // holder.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this)
                    .withRetry(new Runnable() {
                        @Override
                        public void run() {
                            onLoadRetry();
                        }
                    });
        }
    }

    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

}
