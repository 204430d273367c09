/*
 * Shows one news reply as a header above its child replies, and lets the user like, delete or
 * answer them. The reply id arrives as the "id" route extra in id_2. getHeaderData loads that
 * reply, setHeaderData fills the header and records currentReplyId and currentNewsId, and only
 * then getReplyList fetches child replies using those fields. The adapter sits inside a
 * HeaderAndFooterWrapper that places the header at position 0, shifting each row by one. Posting,
 * deleting and liking all end by reloading or rebinding, so counts follow the server.
 */
package com.solrinix.community.news.detail.childreply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.news.child.NewsUserReplyInfo;
import com.solrinix.community.pojo.news.child.NewsUserReplyListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * 资讯回复
 */
@Route(path = "/com/news/childreply")
public class NewsChildReplyActvity extends NormalBaseActivity {
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private EditText mReplyEd;
    private ImageView mReplyBtn;
    /**
     * News id sent with the next post. It is set from the loaded header and overwritten with a
     * child reply's news id when that row's reply action is tapped.
     */
    private String currentNewsId;

    /**
     * Filled by ARouter.inject in initView and used as the reply id to reload after each post or
     * delete.
     */
    @Autowired(name = "id")
    String id_2 = "";

    View header;

    private RelativeLayout mHeaderRl;
    private LinearLayout mUserLy;


    private CircleImageView mAlbum;

    private TextView mNameTv;

    private TextView mTimeTv;

    private TextView mDesTv;

    private TextView mReplyTv;

    /**
     * Last loaded header reply. The header like callback mutates it and then redraws from it.
     */
    NewsUserReplyInfo userHeader;
    NewsUserReplyListBean newsUserReplyInfo;
    private CommonAdapter adapter;
    /**
     * Id of the header reply, set in setHeaderData. It stays empty until the first header load,
     * which is why getReplyList is only started from that load.
     */
    private String currentReplyId = "";
    /**
     * Page sent by getReplyList. Nothing in this class changes it, so only page 1 is ever
     * requested.
     */
    private int currentPage = 1;

    private FancyButton mPriseFb;

    /**
     * Target user for the next post. It starts empty and is set by a row's reply action. A
     * successful post does not reset it, so later posts keep that target until another row is
     * chosen.
     */
    private String currenttouserId = "";
    NewsReplyUserViewModel newsReplyUserViewModel;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<NewsUserReplyListBean.DataBean.ListBean> otherReplyList = new ArrayList<>();

    /**
     * This is the adapter actually attached to the RecyclerView, so notifications go through it to
     * keep positions counted with the header.
     */
    private HeaderAndFooterWrapper wrapper;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_news_childreply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Fills id_2 from the route extra. Without this call, id_2 stays empty and the header
        // request is sent with an empty id.
        ARouter.getInstance().inject(this);

        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(this));
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mReplyEd = (EditText) findViewById(R.id.reply_ed);
        mReplyBtn = (ImageView) findViewById(R.id.reply_btn);
        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        newsReplyUserViewModel = ViewModelProviders.of(this).get(NewsReplyUserViewModel.class);

        // initHeader must run before initRecyclerView, because the wrapper adds the header view
        // inflated here; in the reverse order, addHeaderView would get null.
        initHeader();

        initRecyclerView();

        // rootLy is assigned only here, so getRootView returns null if it is called before
        // initView reaches this line.
        rootLy = (LinearLayout) findViewById(R.id.root_ly);

    }

    private LinearLayout rootLy;

    @Override
    protected View getRootView() {
        return rootLy;
    }

    private void initHeader() {
        // The header is inflated without a parent, so the row inside it gets explicit layout
        // params below.
        header = LayoutInflater.from(this).inflate(com.solrinix.community.R.layout.com_header_replyuser, null);

        mHeaderRl = (RelativeLayout) header.findViewById(R.id.header_rl);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A 10 dp bottom margin separates the header from the first child reply. dp2px scales by
        // screen density, so at density 3 this is 30 px.
        layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(10));
        mHeaderRl.setLayoutParams(layoutParams);


        mUserLy = (LinearLayout) header.findViewById(R.id.user_ly);
        mAlbum = (CircleImageView) header.findViewById(R.id.album);
        mNameTv = (TextView) header.findViewById(R.id.name_tv);
        mTimeTv = (TextView) header.findViewById(R.id.time_tv);
        mDesTv = (TextView) header.findViewById(R.id.des_tv);
        mReplyTv = (TextView) header.findViewById(R.id.reply_tv);
        mPriseFb = (FancyButton) header.findViewById(R.id.prise_fb);



    }

    /**
     * Redraws the whole header from userHeader and registers the like listener again. Calling it
     * again after a like succeeds is what refreshes the like state the listener captured.
     */
    private void setHeaderData(NewsUserReplyInfo userHeader) {

        ImageLoaderUtils.getmIntance().loadImage(userHeader.getData().getUser_avatar(), mAlbum, new ImgParams.Builder().setOptiontype(0).build());
        mNameTv.setText(userHeader.getData().getUser_nick_name());
        mTimeTv.setText(userHeader.getData().getCdate());
        HtmlTextStub.setHtmlText(userHeader.getData().getContent(),mDesTv);
        mReplyTv.setText(userHeader.getData().getNum_reply());
        mPriseFb.setText(userHeader.getData().getNum_like());

        //记录当前回复内容的id号
        currentReplyId = userHeader.getData().getId();
        // getReplyList reads both ids, so they must be recorded here before the child list is
        // requested.
        currentNewsId = userHeader.getData().getNews_id();

        mPriseFb.setText(userHeader.getData().getNum_like());
        // An is_like of 1 shows the filled icon; any other value shows the empty one.
        if (userHeader.getData().getIs_like() == 1) {
            mPriseFb.setIconResource(R.mipmap.fu_praised_icon);
        } else {
            mPriseFb.setIconResource(R.mipmap.fu_praise_icon);
        }
        // The like state is copied when the header is bound, and the listener toggles from that
        // copy: status 1 sends 0, and anything else sends 1.
        int status = userHeader.getData().getIs_like();
        mPriseFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int isLike = status == 1 ? 0 : 1;
                UserActionStub.doPriseNewsReply(isLike, userHeader.getData().getId(), new ActionCallBack() {
                    @Override
                    public void onSuccess(int status, String result) {

                        // The result JSON supplies the new like count, and the callback's status
                        // becomes the stored is_like. setHeaderData then redraws and rebinds, so
                        // the next tap toggles the other way.
                        PriseResult result_res = GsonUtils.getInstance().fromJson(result, PriseResult.class);
                        userHeader.getData().setIs_like(status);
                        userHeader.getData().setNum_like(result_res.getData().getNum_now());
                        setHeaderData(userHeader);

                    }
                });
            }
        });


    }

    private void initRecyclerView() {

        // Binds each child reply row. The adapter reads otherReplyList directly, so changes to
        // that list appear after the wrapper is notified.
        adapter = new CommonAdapter<NewsUserReplyListBean.DataBean.ListBean>(NewsChildReplyActvity.this, com.solrinix.community.R.layout.com_vh_reply_user, otherReplyList) {
            @Override
            protected void convert(ViewHolder holder, NewsUserReplyListBean.DataBean .ListBean listBean, int position) {

                CircleImageView mAlbumIv = (CircleImageView) holder.getView(R.id.album);
                TextView mNameTv = (TextView) holder.getView(R.id.name_tv);
                TextView mPlaceholderTv = (TextView) holder.getView(com.solrinix.community.R.id.placeholder_tv);
                TextView mOthernameTv = (TextView) holder.getView(com.solrinix.community.R.id.othername_tv);
                TextView mTimeTv = (TextView) holder.getView(com.solrinix.community.R.id.time_tv);
                TextView mReplyTv = (TextView) holder.getView(com.solrinix.community.R.id.reply_tv);
                TextView mDesTv = (TextView) holder.getView(com.solrinix.community.R.id.des_tv);
                FancyButton mPriseFb = (FancyButton) holder.getView(com.solrinix.community.R.id.prise_fb);

                ImageLoaderUtils.getmIntance().loadImage(listBean.getUser_avatar(), mAlbumIv, new ImgParams.Builder().setOptiontype(0).build());
                mNameTv.setText(listBean.getUser_nick_name());
                mTimeTv.setText(listBean.getCdate());
                mDesTv.setText(listBean.getContent());

                // These positions belong to the inner adapter and exclude the header, so the last
                // row is size - 1 and hides its divider. For example, with 3 replies only position
                // 2 hides it.
                if (position == otherReplyList.size() - 1) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }

                // An empty target nickname hides both the placeholder label and the target name;
                // otherwise both are shown with that nickname.
                if (listBean.getTouser_nick_name().isEmpty()) {
                    mPlaceholderTv.setVisibility(View.GONE);
                    mOthernameTv.setVisibility(View.GONE);
                } else {
                    mPlaceholderTv.setVisibility(View.VISIBLE);
                    mOthernameTv.setVisibility(View.VISIBLE);
                    mOthernameTv.setText(listBean.getTouser_nick_name());
                }

                // Rows written by the logged-in user offer delete, and all other rows offer reply.
                // The id comparison ignores case.
                if (listBean.getUser_id().equalsIgnoreCase(LoginManager.getInstance().getUserId())) {
                    mReplyTv.setText("删除");
                    mReplyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            delReply(listBean.getId());
                        }
                    });
                } else {
                    mReplyTv.setText("回复");
                    mReplyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Answering a row keeps the header reply as the parent id, but
                            // retargets the post to this row's author and news id and shows their
                            // nickname in the hint.
                            KeyboardUtils.showSoftInput(mReplyEd);
                            mReplyEd.setHint("回复"+listBean.getUser_nick_name());
                            currentNewsId = listBean.getNews_id();
                            currenttouserId = listBean.getUser_id();
                        }
                    });
                }


                mPriseFb.setText(listBean.getNum_like());
                if (listBean.getIs_like() == 1) {
                    mPriseFb.setIconResource(R.mipmap.fu_praised_icon);
                } else {
                    mPriseFb.setIconResource(R.mipmap.fu_praise_icon);
                }

                // The like state is captured for each bind. After a successful like,
                // notifyItemChanged rebinds the row, and the new bind captures the updated state.
                int status = listBean.getIs_like();

                mPriseFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int isLike = status == 1 ? 0 : 1;
                        UserActionStub.doPriseNewsReply(isLike, listBean.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String result) {
                                PriseResult result_res = GsonUtils.getInstance().fromJson(result, PriseResult.class);
                                listBean.setIs_like(status);
                                listBean.setNum_like(result_res.getData().getNum_now());
                                // Add 1 for the header: otherReplyList index 2 maps to wrapper
                                // position 3, because the wrapper is the adapter attached to the
                                // RecyclerView.
                                int index = otherReplyList.indexOf(listBean);
                                // indexOf returns -1 when the list was reloaded and no longer
                                // holds this object, and then no row is refreshed.
                                if (index >= 0) {
                                    wrapper.notifyItemChanged(index + 1);
                                }
                            }
                        });

                    }
                });


            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The wrapper places the header at position 0, ahead of the adapter's rows.
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(header);
        mRecyclerview.setAdapter(wrapper);


    }


    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Blank or whitespace-only input sends nothing; the trimmed text is what gets
                // posted.
                if (!mReplyEd.getText().toString().trim().isEmpty()) {
                    // The arguments follow NewsReplyUserViewModel.doReply's order: news id, parent
                    // reply id, target user, then content.
                    newsReplyUserViewModel.doReply(currentNewsId, currentReplyId, currenttouserId, mReplyEd.getText().toString().trim(), new IResponseCallBack() {
                        @Override
                        public void onSuccsess(Object result) {

                            mReplyEd.setText("");
                            KeyboardUtils.hideSoftInput(mReplyEd);
                            // Reloading the header refreshes its reply count and, through
                            // getHeaderData, the child list.
                            getHeaderData(id_2);

                        }

                        // NewsReplyUserViewModel.doReply never calls onFailed; it shows failures
                        // itself as toasts.
                        @Override
                        public void onFailed(String message) {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("评论");
        // Starts the load chain: the header first, then the child list from inside its result.
        getHeaderData(id_2);


    }

    /**
     * Deletes a child reply under the "news" type, then reloads the header and list so the count
     * and rows match. Only onSuccess is overridden here, so nothing on this screen reacts to a
     * failed delete.
     */
    private void delReply(String id) {

        UserActionStub.delAction("news", id, new ActionCallBack() {
            @Override
            public void onSuccess(int status, String result) {
                getHeaderData(id_2);
            }
        });

    }

    /**
     * Loads the reply with this id and parses the returned JSON again into NewsUserReplyInfo. The
     * child list is requested only after setHeaderData has recorded the ids it needs. If the
     * header call errors or returns a status other than 1, neither step runs.
     */
    private void getHeaderData(String id) {
        newsReplyUserViewModel.getHeader(id, new ILoadData() {
            @Override
            public void onInitData(String data) {

                userHeader = GsonUtils.getInstance().fromJson(data, NewsUserReplyInfo.class);
                setHeaderData(userHeader);
                getReplyList();

            }
        });
    }

    private void getReplyList() {
        // Requests the current page using the two ids recorded by setHeaderData.
        newsReplyUserViewModel.getOtherReply(currentReplyId, currentNewsId, currentPage, new IResponseCallBack<NewsUserReplyListBean>() {
            @Override
            public void onSuccsess(NewsUserReplyListBean result) {

                newsUserReplyInfo = result;
                 // A null list leaves the rows already shown. Otherwise the list is replaced, not
                 // appended, so only the latest page is displayed.
                 if(newsUserReplyInfo.getData().getList() != null)
                {
                    otherReplyList.clear();
                    otherReplyList.addAll(newsUserReplyInfo.getData().getList());
                    // The wrapper is notified rather than the inner adapter, so the header stays
                    // counted in the positions.
                    wrapper.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }


}
