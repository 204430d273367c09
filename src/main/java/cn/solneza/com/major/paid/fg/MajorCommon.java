/*
 * Shows the comments for a major, with a box for writing a new comment above them. Pages are
 * loaded through CommonViewModel, and new comments are posted straight through a Retrofit service.
 * viewCreated reads majorId, sets up the refresh layout and view model, and inflates two header
 * views before it wraps the comment adapter, so both headers sit above the rows. Pull-to-refresh
 * reloads page 1 and replaces listBeans, and load-more appends the next page; both notify the
 * wrapper because the wrapper owns the row positions. A successful post clears the box and runs
 * the same refresh.
 */
package cn.solneza.com.major.paid.fg;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.filter.EmojiFilter;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.pojo.majorlearn.MajorCommonBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.LoginRouter;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class MajorCommon extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private View header;
    private RecyclerView mRecyclerview;
    private CommonAdapter<MajorCommonBean.DataBean.ListBean> adapter;
    private EditText mContentEd;
    private TextView mSizeleftTv;
    private FancyButton mCommitFb;
    /**
     * Backing list shared with the adapter; refresh and load-more change it in place, so the
     * adapter built once in initRecyclerView keeps seeing the current rows.
     */
    List<MajorCommonBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private View secondHeader;
    private TextView mCommenTv;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Stays empty when the arguments carry no majorId, and is sent unchanged with every page
     * request and every comment post.
     */
    String majorId = "";
    MajorCommonBean commonBean;
    /**
     * Last page that returned rows; load-more asks for currentPage + 1 and only stores it after
     * that page comes back non-empty.
     */
    int currentPage = 1;
    CommonViewModel commonViewModel;

    @Override
    protected void viewCreated(View view, Bundle bundle) {
        Bundle bundleArguments = getArguments();
        if (bundleArguments != null && bundleArguments.containsKey("majorId")) {
            majorId = bundleArguments.getString("majorId");
        }
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The view model is scoped to this fragment, so it is shared by every refresh and
        // load-more call made here.
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        // initHeader has to run before initRecyclerView, because the wrapper is handed header and
        // secondHeader when it is created.
        initHeader();
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<MajorCommonBean.DataBean.ListBean>(getContext(), R.layout.vh_paidmajor_common, listBeans) {
            @Override
            protected void convert(ViewHolder holder, MajorCommonBean.DataBean.ListBean listBean, int i) {
                TextView nameTv = holder.getView(R.id.name_tv);
                CircleImageView user_icon = holder.getView(R.id.user_icon);
                MaterialRatingBar materialRatingBar = holder.getView(R.id.materialRatingBar);
                TextView commitTv = holder.getView(R.id.committime_tv);
                TextView titleTv = holder.getView(R.id.title_tv);
                // The name line shows the creation time after a bar, and committime_tv shows the
                // same time again.
                nameTv.setText(listBean.getUserInfo().getUser_nick_name() + " | " + listBean.getCreatetime());
                ImageLoaderUtils.getmIntance().loadImage(listBean.getUserInfo().getUser_avatar(), user_icon, new ImgParams.Builder().setOptiontype(0).build());
                commitTv.setText(listBean.getCreatetime());
                titleTv.setText(listBean.getContent());
            }
        };
        // Wrapping puts header at position 0 and secondHeader at position 1, so comment i shows at
        // adapter position i + 2; this is why data changes are announced on the wrapper rather
        // than on adapter.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(header);
        headerAndFooterWrapper.addHeaderView(secondHeader);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(headerAndFooterWrapper);
    }

    private void initHeader() {
        // Inflated without a parent, the root gets no layout params, so full width and
        // wrap-content height (-1, -2) are set by hand.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_paidmajor_comment, null);
        header.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        mContentEd = (EditText) header.findViewById(R.id.content_ed);
        mSizeleftTv = (TextView) header.findViewById(R.id.sizeleft_tv);
        mCommitFb = (FancyButton) header.findViewById(R.id.commit_fb);
        // The 200-character cap matches the "/200" counter written in initEvent; EmojiFilter is
        // applied to the same input alongside it.
        InputFilter[] filters = {new InputFilter.LengthFilter(200), new EmojiFilter()};
        mContentEd.setFilters(filters);
        secondHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_mooc_comment_num, null);
        mCommenTv = (TextView) secondHeader.findViewById(R.id.commen_tv);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // The same width rules as the first header, plus a 16dp left inset.
        params.setMargins(SizeUtils.dp2px(16), 0, 0, 0);
        secondHeader.setLayoutParams(params);
    }

    @Override
    protected void subScribUI(Bundle bundle) {
        doRefresh();
    }

    public void doRefresh() {
        // A refresh always restarts paging, so a later load-more asks for page 2.
        currentPage = 1;
        commonViewModel.getCommen(majorId, currentPage, new ILoadData() {
            @Override
            public void onInitData(String jsonData) {
                commonBean = GsonUtils.getInstance().fromJson(jsonData, MajorCommonBean.class);
                // Only a non-empty list replaces the rows; a null or empty list leaves the earlier
                // comments on screen.
                if (null != commonBean.getData().getList() && !commonBean.getData().getList().isEmpty()) {
                    listBeans.clear();
                    listBeans.addAll(commonBean.getData().getList());
                    headerAndFooterWrapper.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadMore() {
        // Example: after a refresh currentPage is 1, so this asks for page 2. If page 2 has rows,
        // currentPage becomes 2; if it is empty, currentPage stays 1 and the next pull asks for
        // page 2 again.
        int temp = currentPage + 1;
        commonViewModel.getCommen(majorId, temp, new ILoadData() {
            @Override
            public void onInitData(String jsonData) {
                commonBean = GsonUtils.getInstance().fromJson(jsonData, MajorCommonBean.class);
                if (null != commonBean.getData().getList() && !commonBean.getData().getList().isEmpty()) {
                    currentPage = temp;
                    listBeans.addAll(commonBean.getData().getList());
                    headerAndFooterWrapper.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator closes on a 600 ms timer, whenever the request actually answers.
                refreshLayout.finishLoadMore(600);
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
        // Debounce updates the counter only after typing pauses for 500 ms, e.g. "(12/200)".
        // RxBinding also emits the current text on subscribe, so the counter starts at "(0/200)".
        RxTextView.textChanges(mContentEd)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        mSizeleftTv.setText("(" + charSequence.length() + "/200)");
                    }
                });
        mCommitFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who are logged out are sent to login and nothing is posted; they must tap
                // again once logged in.
                if (!LoginManager.getInstance().isLogin()) {
                    LoginRouter.doLogin();
                    return;
                }
                commitComment();
            }
        });
    }

    private void commitComment() {
        // An empty box shows a toast and sends nothing; text made only of spaces has a non-zero
        // length and is still posted.
        if (0 == mContentEd.getText().length()) {
            ToastUtils.showShort("请写点意见或建议~");
            return;
        }
        // Sends the user id, majorId and the raw text on the io scheduler, and handles the reply
        // on the main thread so the views can be touched.
        RetrofitManager.getInstance().createService(CloudApi.addComment.class)
                .addComment(LoginManager.getInstance().getUserId(), majorId, mContentEd.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        try {
                            // Status 1 means the post was accepted. The box is cleared, which also
                            // resets the counter through the text watcher, and page 1 is reloaded.
                            // Any other status shows the server message after a fixed prefix.
                            if (1 == rootDataBean.status) {
                                ToastUtils.showShort("评论成功");
                                KeyboardUtils.hideSoftInput(getActivity());
                                mContentEd.setText("");
                                doRefresh();
                            } else {
                                ToastUtils.showShort("评论失败 " + rootDataBean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures are only printed: no toast is shown and the text stays
                        // in the box.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Layout holding smartLayout and recyclerview, which viewCreated looks up.
        return R.layout.fg_paid_major_common;
    }
}
