/*
 * Shows one reply to a post as a list header, with the replies under it in a paged list below, and
 * lets the user like, answer or delete entries. initView injects id_2 and builds the views, and
 * subScribeUI starts loading with getHeaderData(id_2). That call loads the header and stores
 * currentReplyId and currentPostId from it. Only then does it fetch page 1 of the list with those
 * ids. Sending a reply, deleting one and pull-to-refresh all rerun getHeaderData, so each one
 * resets the list to page 1. Rows reach the RecyclerView through a HeaderAndFooterWrapper, so
 * wrapper positions are one above otherReplyList indexes.
 */
package com.solrinix.community.circle.post.reply;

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
import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.post.reply.UserReplyInfo;
import com.solrinix.community.pojo.post.reply.UserReplyListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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

@Route(path = "/com/reply/user")
public class ReplyUserActvity extends NormalBaseActivity {

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * initHeader inflates this and initRecyclerView adds it as the wrapper's header, so initHeader
     * has to run first.
     */
    View header;
    private RelativeLayout mHeaderRl;
    private LinearLayout mUserLy;
    private CircleImageView mAlbum;
    private TextView mNameTv;
    private TextView mTimeTv;
    private TextView mDesTv;
    private TextView mReplyTv;
    private EditText mReplyEd;
    private android.widget.ImageView mReplyBtn;
    private View mStatusbar;
    ReplyUserViewModel replyUserViewModel;
    UserReplyInfo userHeader;
    private CommonAdapter adapter;
    private FancyButton mPriseFb;
    /**
     * Id of the reply in the header, set on each header load; list fetches and sent replies use it
     * as the parent reply id.
     */
    private String currentReplyId = "";
    /**
     * Set on each header load, but tapping a row's reply action overwrites it with that row's post
     * id until the next header load.
     */
    private String currentPostId;
    /**
     * Last list page held: getOtherReplyList resets it to 1, and doLoadMore raises it only after a
     * page with a non-null list arrives.
     */
    private int currentPage=1;
    /**
     * Recipient of sent replies: empty until a row's reply action is tapped, then that row's user
     * id. Sending or reloading does not clear it.
     */
    private String currenttouserId="";





    /**
     * Filled from the "id" extra by the inject call in initView; every reload fetches the header
     * by this id, not by currentReplyId.
     */
    @Autowired(name = "id")
    String id_2="";
    /**
     * Assigned at the end of initView, so getRootView returns null before that.
     */
    private LinearLayout rootLy;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_post_replyuser;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before id_2 is read, since it fills that field from the launch intent.
        ARouter.getInstance().inject(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(this));
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mReplyEd = (EditText) findViewById(R.id.reply_ed);
        mReplyBtn = (ImageView) findViewById(R.id.reply_btn);
        mStatusbar = findViewById(R.id.statusbar);
        replyUserViewModel = ViewModelProviders.of(this).get(ReplyUserViewModel.class);
        // initHeader must precede initRecyclerView; the other order would hand the wrapper a null
        // header view.
        initHeader();
        initRecyclerView();
        rootLy = findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    private void initHeader() {
        // With a null parent the layout's root params are dropped, so the next lines give
        // header_rl full width, wrapped height and a 10dp bottom margin in code.
        header = LayoutInflater.from(this).inflate(R.layout.com_header_replyuser, null);
        mHeaderRl = (RelativeLayout) header.findViewById(R.id.header_rl);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
     * Fills the header and records the reply's id and post id for later list fetches and replies.
     * It is called again after a like succeeds, to redraw.
     */
    private void setHeaderData(UserReplyInfo userReplyInfo) {
        ImageLoaderUtils.getmIntance().loadImage(userReplyInfo.getData().getUser_avatar(),
                mAlbum, new ImgParams.Builder().setOptiontype(0).build());
        mNameTv.setText(userReplyInfo.getData().getUser_nick_name());
        mTimeTv.setText(userReplyInfo.getData().getCdate());
        HtmlTextStub.setHtmlText(userReplyInfo.getData().getContent(), mDesTv);
        mReplyTv.setText(userReplyInfo.getData().getNum_reply());
        mPriseFb.setText(userReplyInfo.getData().getNum_like());
        currentReplyId = userReplyInfo.getData().getId();
        currentPostId = userReplyInfo.getData().getPost_id();
        mPriseFb.setText(userReplyInfo.getData().getNum_like());
        if (userReplyInfo.getData().getIs_like() == 1) {
            mPriseFb.setIconResource(R.mipmap.fu_praised_icon);
        } else {
            mPriseFb.setIconResource(R.mipmap.fu_praise_icon);
        }
        // Captured at bind time: a click sends the opposite state, so is_like 1 requests 0 and any
        // other value requests 1. On success the model takes isDo and the server's num_now, and
        // the recursive setHeaderData call rebinds this listener. E.g. is_like 1 → request 0 →
        // plain icon, and the next click requests 1.
        final int status = userReplyInfo.getData().getIs_like();
        mPriseFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionStub.doPrisePostReply(status == 1 ? 0 : 1, userReplyInfo.getData().getId(), new ActionCallBack() {

                    @Override
                    public void onSuccess(int isDo,String data) {
                        PriseResult priseResult= GsonUtils.getInstance().fromJson(data,PriseResult.class);
                        userReplyInfo.getData().setIs_like(isDo);
                        userReplyInfo.getData().setNum_like(priseResult.getData().getNum_now());
                        setHeaderData(userReplyInfo);
                    }
                });
            }
        });

    }

    /**
     * Backing list of the adapter. It is only cleared and appended in place, so the adapter keeps
     * the same list object.
     */
    List<UserReplyListBean.DataBean.ListBean> otherReplyList = new ArrayList<>();
    private void initRecyclerView() {
         adapter = new CommonAdapter<UserReplyListBean.DataBean.ListBean>(this, R.layout.com_vh_reply_user, otherReplyList) {


            @Override
            protected void convert(final ViewHolder holder, final UserReplyListBean.DataBean.ListBean listBean, final int position) {
                CircleImageView album = (CircleImageView) holder.getView(R.id.album);
                TextView name_tv = (TextView) holder.getView(R.id.name_tv);
                TextView placeholder_tv = (TextView) holder.getView(R.id.placeholder_tv);
                TextView othername_tv = (TextView) holder.getView(R.id.othername_tv);
                TextView time_tv = (TextView) holder.getView(R.id.time_tv);
                TextView reply_tv = (TextView) holder.getView(R.id.reply_tv);
                TextView des_tv = (TextView) holder.getView(R.id.des_tv);
                FancyButton prise_fb = (FancyButton) holder.getView(R.id.prise_fb);

                ImageLoaderUtils.getmIntance().loadImage(listBean.getUser_avatar(),
                        album, new ImgParams.Builder().setOptiontype(0).build());
                name_tv.setText(listBean.getUser_nick_name());
                time_tv.setText(listBean.getCdate());
                des_tv.setText(listBean.getContent());

                // Only the last row hides its divider. Appending a page moves the last row, and
                // the loaders call notifyDataSetChanged, so the former last row is rebound with
                // its divider shown.
                if (position== otherReplyList.size()-1){
                    holder.getView(R.id.line).setVisibility(View.GONE);

                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }
                // With an empty recipient nickname the placeholder and recipient name are hidden.
                // The else branch shows them again, since a recycled holder may still be hidden.
                if (listBean.getTouser_nick_name().isEmpty()){
                    placeholder_tv.setVisibility(View.GONE);
                    othername_tv.setVisibility(View.GONE);

                }else {
                    placeholder_tv.setVisibility(View.VISIBLE);
                    othername_tv.setVisibility(View.VISIBLE);
                    othername_tv.setText(listBean.getTouser_nick_name());

                }

                // Rows by the signed-in user get "删除" (delete), which calls delReply; others get
                // "回复" (reply). The listener is replaced on every bind, so a recycled holder drops
                // the previous row's action.
                if (listBean.getUser_id().equalsIgnoreCase(LoginManager.getInstance().getUserId())) {
                    reply_tv.setText("删除");
                    reply_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delReply(listBean.getId());
                        }
                    });

                } else {
                    reply_tv.setText("回复");
                    reply_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the target post and user change; currentReplyId stays the
                            // header's id, so the reply is still sent under the header reply.
                            KeyboardUtils.showSoftInput(mReplyEd);
                            mReplyEd.setHint("回复" + listBean.getUser_nick_name());
                            currentPostId=listBean.getPost_id();
                            currenttouserId=listBean.getUser_id();

                        }
                    });
                }

                prise_fb.setText(listBean.getNum_like());
                if (listBean.getIs_like() == 1) {
                    prise_fb.setIconResource(R.mipmap.fu_praised_icon);
                } else {
                    prise_fb.setIconResource(R.mipmap.fu_praise_icon);
                }
                // Same toggle as the header's like button. Here only this row is redrawn through
                // the wrapper, and that rebind recreates the listener with the new is_like.
                final int status = listBean.getIs_like();
                prise_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionStub.doPrisePostReply(status == 1 ? 0 : 1, listBean.getId(), new ActionCallBack() {

                            @Override
                            public void onSuccess(int isDo,String data) {
                                PriseResult priseResult= GsonUtils.getInstance().fromJson(data,PriseResult.class);
                                listBean.setIs_like(isDo);
                                listBean.setNum_like(priseResult.getData().getNum_now());
                                // This goes to the wrapper, whose positions count the header row,
                                // so list index 2 is wrapper position 3.
                                int index = otherReplyList.indexOf(listBean);
                                // indexOf gives -1 if a reload replaced the rows while the request
                                // was pending, and then no row is refreshed.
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
        // The wrapper is what gets attached and notified, and the header is added before
        // setAdapter.
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(header);
        mRecyclerview.setAdapter(wrapper);
    }

    HeaderAndFooterWrapper wrapper;

    /**
     * Deletes under the "barPost" type, then reloads from id_2, which refetches the header and
     * resets the list to page 1.
     */
    private void delReply(String id) {
        UserActionStub.delAction("barPost", id, new ActionCallBack() {

            @Override
            public void onSuccess(int code,String data) {
                getHeaderData(id_2);
            }
        });
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is ignored; the trimmed text goes out with
                // currentPostId, currentReplyId and currenttouserId.
                if (!mReplyEd.getText().toString().trim().isEmpty()) {
                    replyUserViewModel.doReply(currentPostId,
                            currentReplyId, currenttouserId, mReplyEd.getText().toString().trim(), new IResponseCallBack() {
                                @Override
                                public void onSuccsess(Object o) {
                                    // Reached only for server status 1. It clears the field, hides
                                    // the keyboard and reloads from page 1.
                                    mReplyEd.setText("");
                                    KeyboardUtils.hideSoftInput(mReplyEd);
                                    getHeaderData(id_2);
                                }

                                @Override
                                public void onFailed(String msg) {
                                    // Reached only on a network error; a non-1 status just toasts
                                    // the server message in the view model.
                                    ToastUtils.showShort(msg);
                                }
                            });
                }
            }
        });

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The spinner closes after 600 ms whatever the request does; doLoadMore may close
                // it sooner on success.
                refreshLayout.finishLoadMore(600);
                doLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the header and then page 1, dropping pages added by load-more.
                refreshLayout.finishRefresh(600);
                getHeaderData(id_2);

            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // "评论" means comments; the first load relies on id_2 being injected already.
        mHeadTitle.setText("评论");
        getHeaderData(id_2);
    }
    UserReplyListBean userReplyListBean;
    /**
     * The list is fetched only in this callback, after setHeaderData has set currentReplyId and
     * currentPostId. onInitData comes only for status 1, so a failed load changes nothing.
     */
    private void getHeaderData(String id) {
        replyUserViewModel.getHeader(id, new ILoadData() {
            @Override
            public void onInitData(String data) {
                userHeader = GsonUtils.getInstance().fromJson(data, UserReplyInfo.class);
                setHeaderData(userHeader);
                getOtherReplyList();
            }
        });
    }

    /**
     * Replaces the rows with page 1. A null list keeps the old rows.
     */
    private void getOtherReplyList() {
        currentPage=1;
        replyUserViewModel.getOtherReply(currentReplyId, currentPostId, currentPage, new IResponseCallBack<UserReplyListBean>() {
            @Override
            public void onSuccsess(UserReplyListBean userReplyListBean1) {
                userReplyListBean=userReplyListBean1;
                if (userReplyListBean.getData().getList()!=null){
                    otherReplyList.clear();
                    otherReplyList.addAll(userReplyListBean.getData().getList());
                    wrapper.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
    /**
     * Requests the page after currentPage and appends it. With page 1 shown it asks for 2, and on
     * success currentPage becomes 2, so the next call asks for 3. A null list leaves currentPage
     * as it is, so the same page is requested again. An empty non-null list still advances it.
     */
    private void doLoadMore(){
        int nextpage=currentPage+1;
        replyUserViewModel.getOtherReply(currentReplyId, currentPostId, nextpage, new IResponseCallBack<UserReplyListBean>() {
            @Override
            public void onSuccsess(UserReplyListBean userReplyListBean1) {
                mSmartLayout.finishLoadMore();
                userReplyListBean=userReplyListBean1;
                if (userReplyListBean.getData().getList()!=null){
                    currentPage=currentPage+1;
                    otherReplyList.addAll(userReplyListBean.getData().getList());
                    wrapper.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
}
