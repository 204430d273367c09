/*
 * Lists the attention items of one major for the logged-in user. viewCreated reads majorId from
 * the arguments and binds the list, and subScribUI creates the adapter before starting the
 * request. A successful reply replaces the shared dataBeans list in place and refreshes the
 * adapter. Each row's detail text opens the detail screen with that item serialized to JSON.
 * onDestroyView disposes the request.
 */
package cn.solneza.com.major.paid.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.major.AttentionBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalFragment;

public class MajorAttentionFg extends NormalFragment {

    /**
     * Stays "" when the arguments are missing or have no "majorId" key, and is sent that way with
     * the request.
     */
    private String majorId = "";

    private RecyclerView mRecyclerview;

    private Disposable disposable;

    @Override
    protected void viewCreated(View root, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("majorId")) {
            majorId = arguments.getString("majorId");
        }
        mRecyclerview = (RecyclerView) root.findViewById(R.id.recyclerview);
    }

    /**
     * Shared by the adapter and the response handler. The response handler changes it in place so
     * the adapter, which holds this same list, sees the new rows.
     */
    private List<AttentionBean.DataBean.ListBean> dataBeans = new ArrayList<>();

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The adapter must exist before getData, because onNext calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        getData();
    }

    private void getData() {
        RetrofitManager.getInstance()
                .createService(CloudApi.getAttention.class)
                .getAttention(LoginManager.getInstance().getUserId(), majorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttentionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroyView can cancel the request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(AttentionBean attentionBean) {
                        try {
                            // Status 1 means success. Any other status toasts the server's message
                            // and keeps the current rows.
                            if (attentionBean.getStatus() == 1) {
                                // An empty list returns early, so rows from an earlier load would
                                // stay on screen instead of being cleared.
                                if (attentionBean == null || attentionBean.getData().getList().isEmpty()) {
                                    return;
                                }
                                // Clear then addAll replaces the contents. A reply with 3 items
                                // leaves exactly 3 rows.
                                dataBeans.clear();
                                dataBeans.addAll(attentionBean.getData().getList());
                                adapter.notifyDataSetChanged();

                            }else {
                                ToastUtils.showShort(attentionBean.getMessage());
                            }
                        } catch (Exception e) {
                            // Exceptions while reading the reply, such as a missing data object,
                            // are printed instead of crashing.
                            e.printStackTrace();
                        }
                    }

                    // Network errors are shown as a toast, and the list stays as it was.
                    @Override
                    public void onError(Throwable e) {
                        // Falls back to toString when the exception carries no message, so the
                        // toast never shows a null message.
                        ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private CommonAdapter adapter;

    private void initRecyclerView() {
        adapter = new CommonAdapter<AttentionBean.DataBean.ListBean>(getContext(), R.layout.ab_vh_major_attention, dataBeans) {
            @Override
            protected void convert(ViewHolder holder, final AttentionBean.DataBean.ListBean listBean, int position) {
                TextView title_tv = holder.getView(R.id.title_tv);
                TextView time_tv = holder.getView(R.id.time_tv);
                TextView detail_tv = holder.getView(R.id.detail_tv);
                title_tv.setText(listBean.getTitle());
                time_tv.setText(listBean.getCdate());
                detail_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole item travels as JSON in the "listbean" extra, so the detail
                        // screen needs no further request keyed by id.
                        ARouter.getInstance().build("/cloud/major/attention/detail")
                                .withString("listbean", GsonUtils.getInstance().toJson(listBean))
                                .navigation(getActivity());


                    }
                });

            }
        };
        // A vertical, non-reversed list.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_fg_major_attention;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroyView() {
        // Disposed when the view is torn down, so a late reply cannot refresh an adapter whose
        // list view is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

}
