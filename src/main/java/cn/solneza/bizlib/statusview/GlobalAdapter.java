package cn.solneza.bizlib.statusview;

import android.view.LayoutInflater;
import android.view.View;

import cn.solneza.bizlib.R;

import com.blankj.utilcode.util.NetworkUtils;

import org.solrinix.simpleview.loading.Gloading;

/**
 * The app's Gloading adapter: every status is one {@link CustomStatusView} panel set, inflated
 * from R.layout.layout_status_view once per holder and switched in place. A failed load shows the
 * network-settings panel when the device is offline and the retry panel otherwise; success hides
 * the status frame to reveal the page. Refresh clicks run the holder's retry task.
 */
public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        View view = convertView;
        CustomStatusView statusView;
        if (view != null && view.getTag() instanceof CustomStatusView) {
            statusView = (CustomStatusView) view.getTag();
        } else {
            view = LayoutInflater.from(holder.getContext()).inflate(R.layout.layout_status_view, null);
            statusView = new CustomStatusView(view, new RetryListener(holder));
            view.setTag(statusView);
        }

        if (status == Gloading.STATUS_LOADING) {
            statusView.showLoading();
        } else if (status == Gloading.STATUS_LOAD_FAILED) {
            if (NetworkUtils.isConnected()) {
                statusView.showRetry();
            } else {
                statusView.showSetting();
            }
        } else if (status == Gloading.STATUS_EMPTY_DATA) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
        return view;
    }

    /**
     * Only refresh clicks matter here; the panels themselves already cover the page.
     */
    private static class RetryListener implements StatusViewListener {
        private final Gloading.Holder holder;

        RetryListener(Gloading.Holder holder) {
            this.holder = holder;
        }

        @Override
        public void onRefreshClick() {
            Runnable task = holder.getRetryTask();
            if (task != null) {
                task.run();
            }
        }

        @Override
        public void showRetry() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showSetting() {
        }

        @Override
        public void showEmpty() {
        }

        @Override
        public void showContent() {
        }
    }
}
