/*
 * Base activity with the same fixed setup order and status-code handling as the immersive variant,
 * plus dark status bar text by default and a second set of show methods that wrap a
 * subclass-chosen content view instead of the whole activity. init sets the layout, optionally
 * switches the status bar to dark mode, lets the subclass find views, pads an optional root view,
 * wires events, observes the activity-scoped StatusVM and finally calls subScribeUI. Both sets of
 * show methods store their Gloading holder in the same field, so whichever is used first decides
 * what gets wrapped.
 */
package org.solrinix.simpleview.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import org.solrinix.simpleview.loading.Gloading;
import org.solrinix.simpleview.utils.StatusBarUtil;
import org.solrinix.simpleview.viewmodel.StatusVM;

public abstract class NormalBaseActivity extends AppCompatActivity {

    /**
     * Fetched by StatusVM.class within this activity's ViewModel scope; its LiveData drives
     * checkInStatus.
     */
    private StatusVM statusVM;
    /**
     * Shared by the plain and custom show methods; once either initializer sets it, the other
     * reuses it as it is.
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
     * Retry hook for both holder variants; the custom variant also calls onCustomLoadRetry after
     * it.
     */
    protected void onLoadRetry() {
    }

    /**
     * 为 true 时状态栏使用深色模式
     */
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

    private void init(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        // Subclasses that return false, as the web activity does, keep the status bar in its
        // default appearance.
        if (getImmersiveStatus()) {
            StatusBarUtil.darkMode(this);
        }
        initView(savedInstanceState);
        // Runs after initView so that a root view found there can be padded below the status bar.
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
        if (getRootView() != null) { //需要去 设定状态栏距离上方的高度
            StatusBarUtil.setPaddingSmart(this, getRootView());
        }
    }

    /**
     * 显示状态
     */
    protected void checkInStatus(Integer integer) {
        // Values map the same way as in the immersive base: 0 and -1 show failure, 1 and -111 show
        // success, -110 shows loading and 100 shows empty, while any other code does nothing.
        if (integer == null) {
            return;
        }

        if (integer == 0) {
            showLoadFailed();
        } else if (integer == -1) {
            showLoadFailed();
        } else if (integer == 1) {
            showLoadSuccess();
        } else if (integer == -111) {
            showLoadSuccess();
        } else if (integer == -110) {
            showLoading();
        } else if (integer == 100) {
            showEmpty();
        }
    }


    protected void initLoadingStatusViewIfNeed() {
        // Wraps the whole activity; if a custom show method ran first, the holder already exists
        // and this does nothing.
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

    /**
     * Wraps the view returned by getContentView so that the status screens cover only that area; a
     * null view is only logged, so subclasses should override getContentView before any showCustom
     * call.
     */
    protected void initCustomLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            if (getContentView() == null) {
                Log.d("BaseActivity", "Please coform contentView");
            }
            mHolder = Gloading.getDefault().wrap(getContentView())
                    .withRetry(new Runnable() {
                        @Override
                        public void run() {
                            // Runs the general retry hook first, then the custom one.
                            onLoadRetry();
                            onCustomLoadRetry();
                        }
                    });
        }
    }

    public void showCustomLoading() {
        initCustomLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showCustomLoadSuccess() {
        initCustomLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showCustomLoadFailed() {
        initCustomLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showCustomEmpty() {
        initCustomLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    protected void onCustomLoadRetry() {
    }

    /**
     * Override this to pick the view the custom show methods wrap.
     */
    protected View getContentView() {
        return null;
    }
}
