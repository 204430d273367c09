/*
 * Screen that shows one question with its replies and, for some callers, a box for posting a new
 * reply. Intent extras supply the question, which fills the header and decides whether the reply
 * box appears. Its id drives a network fetch of the replies. A successful fetch parses the reply
 * list and rebuilds the recycler adapter. The outcome is reported through the activity's own
 * callback methods, which stop the pull-to-refresh and set the reply box's visibility. Posting a
 * reply runs the same fetch again.
 */
package cn.solneza.com.ui.normal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.CommenCallBack;
import cn.solneza.com.CloudApiCollection;
import cn.solneza.com.R;
import cn.solneza.com.bean.classdetail.ReplayListBean;
import cn.solneza.com.ui.multiviews.AllQuestionBean;
import cn.solneza.com.ui.multiviews.UserQuestionBean;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplayListActivity extends NormalBaseActivity implements CommenCallBack {

    private View statusbar;
    private RelativeLayout baseToolbar;
    private ImageView btnBack;
    private TextView headTitle;
    private ImageView actionIv;
    private CircleImageView userIcon;
    private TextView nameTv;
    private TextView questionTv;
    private TextView titleTv;
    private EditText noteEd;
    private TextView committimeTv;
    private ImageView priceIv;
    private TextView priceTv;
    private ImageView action0Icon;
    private TextView action0Tv;
    private ImageView action1Icon;
    private TextView action1Tv;
    private SmartRefreshLayout smartLayout;
    private RecyclerView recyclerview;
    private LinearLayout noteQuestionLy2;
    private EditText noteQuestionEd2;
    private FancyButton commitFb2;
    private Space space;

    /**
     * Replies from the latest successful fetch; null until then and replaced on every refresh.
     */
    ReplayListBean listBean;

    /**
     * Question id sent with both the reply-list request and the reply post, and hashed into the
     * reply signature.
     */
    String askId;

    AllQuestionBean.ListBean bean;
    UserQuestionBean.ListBean userBean;

    /**
     * True only when the ask_userbean extra arrived; it picks which bean fills the header and
     * hides the reply box.
     */
    boolean isUser;

    CommonAdapter adapter;
    private View line;

    @Override
    protected void initView(Bundle savedInstanceState) {

        statusbar = findViewById(R.id.statusbar);
        baseToolbar = findViewById(R.id.base_toolbar);
        btnBack = findViewById(R.id.btn_back);
        headTitle = findViewById(R.id.head_title);
        actionIv = findViewById(R.id.action_iv);
        userIcon = findViewById(R.id.user_icon);
        nameTv = findViewById(R.id.name_tv);
        questionTv = findViewById(R.id.question_tv);
        titleTv = findViewById(R.id.title_tv);
        noteEd = findViewById(R.id.note_ed);
        committimeTv = findViewById(R.id.committime_tv);
        priceIv = findViewById(R.id.price_iv);
        priceTv = findViewById(R.id.price_tv);
        action0Icon = findViewById(R.id.action0_icon);
        action0Tv = findViewById(R.id.action0_tv);
        action1Icon = findViewById(R.id.action1_icon);
        action1Tv = findViewById(R.id.action1_tv);

        // Price and action widgets are hidden with INVISIBLE rather than GONE, so they still take
        // their layout space.
        priceIv.setVisibility(View.INVISIBLE);
        priceTv.setVisibility(View.INVISIBLE);
        action0Icon.setVisibility(View.INVISIBLE);
        action0Tv.setVisibility(View.INVISIBLE);
        action1Icon.setVisibility(View.INVISIBLE);
        action1Tv.setVisibility(View.INVISIBLE);

        smartLayout = findViewById(R.id.smartLayout);
        recyclerview = findViewById(R.id.recyclerview);
        noteQuestionLy2 = findViewById(R.id.note_question_ly2);
        noteQuestionEd2 = findViewById(R.id.note_question_ed2);

        commitFb2 = findViewById(R.id.commit_fb2);

        space = findViewById(R.id.space);

        // Must run after every findViewById above, because it writes into these views and starts
        // the first fetch.
        initData();
    }

    protected void initData() {
        if (getIntent().hasExtra("ask_id")) {
            askId = getIntent().getStringExtra("ask_id");
        }

        // Extras are read in order, and each later one overrides askId. A plain ask_id is replaced
        // by ask_bean's uid, which is replaced in turn by ask_userbean's uid if that extra also
        // exists; isUser then ends true.
        if (getIntent().hasExtra("ask_bean")) {
            bean = GsonUtils.getInstance().fromJson(getIntent().getStringExtra("ask_bean"), AllQuestionBean.ListBean.class);
            askId = bean.getUid();
            isUser = false;
        }

        if (getIntent().hasExtra("ask_userbean")) {
            isUser = true;
            userBean = GsonUtils.getInstance().fromJson(getIntent().getStringExtra("ask_userbean"), UserQuestionBean.ListBean.class);
            askId = userBean.getUid();
        }

        // For ask_bean questions the reply row is shown; for the user's own questions it and the
        // spacer are removed with GONE. With no bean, the header views are left untouched but the
        // fetch still runs.
        if (!isUser) {
            noteQuestionLy2.setVisibility(View.VISIBLE);
            if (bean != null) {
                ImageLoaderUtils.getmIntance().loadImage(bean.getUserInfo().getUser_avatar(), userIcon, new ImgParams.Builder()
                        .setOptiontype(0)
                        .setPlaceHolder(R.mipmap.ic_placeholder_userheader)
                        .build());
                nameTv.setText(bean.getUserInfo().getUser_nick_name());
                titleTv.setText(bean.getItem_name());
                noteEd.setText(bean.getContent());
                committimeTv.setText(bean.getCdate());
            }
        } else {
            noteQuestionLy2.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            if (userBean != null) {
                ImageLoaderUtils.getmIntance().loadImage(userBean.getUserInfo().getUser_avatar(), userIcon, new ImgParams.Builder()
                        .setOptiontype(0)
                        .setPlaceHolder(R.mipmap.ic_placeholder_userheader)
                        .build());
                nameTv.setText(userBean.getUserInfo().getUser_nick_name());
                titleTv.setText(userBean.getItem_name());
                noteEd.setText(userBean.getContent());
                committimeTv.setText(userBean.getCdate());
            }
        }

        // Passes the activity itself, so results land in onSuccess and onError below.
        fetchData(this);
    }

    private void initRecycler() {
        // The title counts the replies in this response; three items give 3条回复.
        int replyCount = listBean.getList().size();
        headTitle.setText(replyCount + "条回复");
        // A new adapter is built on every successful fetch and replaces the previous one, so the
        // list mirrors the latest response.
        adapter = new CommonAdapter<ReplayListBean.ListBean>(
                this,
                R.layout.vh_center_replaylist_item,
                listBean.getList()
        ) {
            @Override
            protected void convert(ViewHolder viewHolder, ReplayListBean.ListBean item, int position) {
                CircleImageView headCv = viewHolder.getView(R.id.head_cv);
                TextView nickName = viewHolder.getView(R.id.nick_name);
                TextView timeTv = viewHolder.getView(R.id.time_tv);
                TextView contentTv = viewHolder.getView(R.id.content_tv);

                // Each row loads the replier's avatar with the same placeholder used for the
                // question header.
                ImageLoaderUtils.getmIntance().loadImage(item.getUserInfo().getUser_avatar(), headCv, new ImgParams.Builder()
                        .setOptiontype(0)
                        .setPlaceHolder(R.mipmap.ic_placeholder_userheader)
                        .build());
                contentTv.setText(item.getContent());
                timeTv.setText(item.getCdate());
                nickName.setText(item.getUserInfo().getUser_nick_name());
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Requests the replies for askId, also sending the logged-in user's id, and reports the
     * outcome to callBack.
     */
    private void fetchData(CommenCallBack callBack) {
        RetrofitManager.getInstance()
                .createService(CloudApiCollection.getReplayList.class)
        .getReplayList(askId, LoginManager.getInstance().getUserId())
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        try {
                            // Any exception here, including one from a null body, is caught below
                            // and reported as an error instead of escaping the callback.
                            if (1 == response.body().status) {
                                callBack.onSuccess("");
                                // data arrives untyped, so it is serialized back to JSON and
                                // parsed again as ReplayListBean.
                                listBean = GsonUtils.getInstance().
                                        fromJson(GsonUtils.getInstance().toJson(response.body().data)
                                        , ReplayListBean.class);
                                // The adapter is built only here, after listBean is set, because
                                // it reads listBean directly.
                                initRecycler();
                            } else {
                                callBack.onError("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        t.printStackTrace();
                        // Network or conversion failures end the refresh the same way a bad status
                        // does.
                        callBack.onError("");
                    }
                });
    }


    @Override
    protected void initEvent() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commitFb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitReplay();
            }
        });
        smartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling down re-runs the whole fetch; the list is rebuilt, not merged.
                fetchData(ReplayListActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
    }

    private void commitReplay() {
        // Whitespace-only input counts as empty: it shows a toast and sends no request.
        if (noteQuestionEd2.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("内容不能为空");
            return;
        }

        // The signature is the MD5 of a fixed prefix, the user id and askId joined with no
        // separator; user 42 and question 7 hash moocaskreply427.
        String md5code = Md5Utils.md5("moocaskreply" + LoginManager.getInstance().getUserId() + askId);

        RetrofitManager.getInstance().createService(CloudApiCollection.replyQuestion.class)
        .replyQuestion(askId, noteQuestionEd2.getText().toString().trim(),LoginManager.getInstance().getUserId(),
                md5code)
        .enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    // On status 1 the box is cleared, the replies are fetched again so the new one
                    // appears, and the keyboard closes; other statuses show the server's message.
                    if (1 == response.body().status) {
                        ToastUtils.showShort("回答成功");
                        noteQuestionEd2.setText("");
                        //刷新
                        fetchData(ReplayListActivity.this);
                        KeyboardUtils.hideSoftInput(ReplayListActivity.this);
                    } else {
                        ToastUtils.showShort(response.body().message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("回答失败");
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.showShort("回答失败");
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; its ids must match every findViewById in initView.
        return R.layout.ac_replaylist_new;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String msg) {
        // Stops the pull-to-refresh spinner, whether the fetch came from the first load, a pull,
        // or a posted reply.
        smartLayout.finishRefresh();
        if (!isUser) {
            noteQuestionLy2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFaliar(String msg) {
        if (!isUser) {
            // Unlike onError this leaves the refresh running; INVISIBLE keeps the reply row's
            // space.
            noteQuestionLy2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError(String msg) {
        // Failures hide the reply row for non-user questions until a later fetch succeeds and
        // onSuccess shows it again.
        smartLayout.finishRefresh();
        if (!isUser) {
            noteQuestionLy2.setVisibility(View.INVISIBLE);
        }
    }
}
