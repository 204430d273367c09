package org.solrinix.simpleview.loading;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows loading, failed and empty status views over a page. One {@link Adapter}, registered once
 * with {@link #initDefault(Adapter)}, builds the status views; {@link #wrap(Activity)} or
 * {@link #wrap(View)} gives a {@link Holder} that switches them for one page.
 */
public class Gloading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static final String TAG = "Gloading";

    private static volatile Gloading sDefault;

    private final Adapter mAdapter;

    /**
     * Builds the view for one status. convertView is the view this holder last showed (for the
     * same status if it has one), so an adapter may update and return it instead of inflating.
     */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Registers the adapter every later wrap call uses; the Application calls this once.
     */
    public static void initDefault(Adapter adapter) {
        sDefault = new Gloading(adapter);
    }

    /**
     * Before initDefault this returns an instance without adapter, whose holders show nothing.
     */
    public static Gloading getDefault() {
        if (sDefault == null) {
            synchronized (Gloading.class) {
                if (sDefault == null) {
                    sDefault = new Gloading(null);
                }
            }
        }
        return sDefault;
    }

    /**
     * Status views go into the activity's content frame, on top of the whole layout.
     */
    public Holder wrap(Activity activity) {
        ViewGroup wrapper = (ViewGroup) activity.findViewById(android.R.id.content);
        return new Holder(mAdapter, activity, wrapper);
    }

    /**
     * Puts view inside a new FrameLayout that takes over its place and layout params in the
     * parent, if it has one; status views are added to that frame. Callers that own the view, like
     * a fragment, return {@link Holder#getWrapper()} instead of the view.
     */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            wrapper.setLayoutParams(lp);
        }
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(wrapper, index);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    /**
     * Status switcher for one wrapped page. Each status view comes from the adapter and is laid
     * over the page content at full size; only one is in the wrapper at a time.
     */
    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private final SparseArray<View> mStatusViews = new SparseArray<>();
        private Runnable mRetryTask;
        private View mCurStatusView;
        private int mCurStatus;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.mAdapter = adapter;
            this.mContext = context;
            this.mWrapper = wrapper;
        }

        /**
         * The task the status view runs when the user asks to retry.
         */
        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        /**
         * Asking again for the status already shown changes nothing.
         */
        private void showLoadingStatus(int status) {
            if (mAdapter == null) {
                Log.w(TAG, "No adapter: call Gloading.initDefault(adapter) first");
                return;
            }
            if (mWrapper == null || status == mCurStatus) {
                return;
            }
            View convertView = mStatusViews.get(status);
            if (convertView == null) {
                convertView = mCurStatusView;
            }
            View view = mAdapter.getView(this, convertView, status);
            if (view == null) {
                return;
            }
            if (view != mCurStatusView || mWrapper.indexOfChild(view) < 0) {
                if (mCurStatusView != null) {
                    mWrapper.removeView(mCurStatusView);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Above any elevated view of the page, such as an app bar.
                view.setElevation(Float.MAX_VALUE);
                mWrapper.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (mWrapper.indexOfChild(view) != mWrapper.getChildCount() - 1) {
                view.bringToFront();
            }
            mCurStatusView = view;
            mStatusViews.put(status, view);
            mCurStatus = status;
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * The view that holds the page and its status views.
         */
        public ViewGroup getWrapper() {
            return mWrapper;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }
    }
}
