/*
 * Shows one hot topic by id: a header with its title, total vote count and agree/oppose buttons,
 * above a paged list of replies that can be pulled to refresh or to load more. ARouter injection
 * puts the topic id in id_2, and every request through TopicViewModel uses it. doRefresh reloads
 * page 1 into the ViewModel's shared LiveData, whose observer rebuilds topicList and the header,
 * while loadMore appends later pages through a callback. Replying, agreeing and opposing each set
 * currentType and go through SingleCall with a login check, and call() then acts on currentType.
 */
package com.solrinix.community.hottopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.event.RefreshPostEv;
import com.solrinix.community.pojo.topic.HotTopicOne;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/ac/hottopic")
public class HotTopicActvity extends NormalBaseActivity implements Action {
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;

    private View mStatusbar;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private FancyButton mCommitFb;

    /**
     * Wraps the reply adapter so the topic header sits above the replies; after changing
     * topicList, notify this wrapper rather than the inner adapter.
     */
    HeaderAndFooterWrapper wrapper;

    View header;
    private TextView mTopicTv;
    private FancyButton mPriseFb;
    private FancyButton mDispriseFb;
    private TextView mNum;

    /**
     * Overwritten by the injected "id" extra, so it can become null when the intent has no such
     * extra.
     */
    @Autowired(name = "id")
    String id_2 = "";
    private CommonAdapter adapter;
    TopicViewModel topicViewModel;
    HotTopicOne mHotTopicOne;
    private LinearLayout rootLy;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_hottopic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before any request, since it fills id_2 from the intent.
        ARouter.getInstance().inject(this);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionIv = findViewById(R.id.action_iv);

        mStatusbar = findViewById(R.id.statusbar);
        mSmartLayout = findViewById(R.id.smartLayout);
        mRecyclerview = findViewById(R.id.recyclerview);
        mCommitFb = findViewById(R.id.commit_fb);
        topicViewModel = ViewModelProviders.of(this).get(TopicViewModel.class);
        // initHeader has to come before initRecyclerView, which adds the header view to the
        // wrapper.
        initHeader();
        initRecyclerView();
        // getRootView returns null until this assignment runs.
        rootLy = findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    private void initRecyclerView() {
        // The adapter is built over topicList, the same list that initTopicData and loadMore
        // change in place before notifying the wrapper.
        adapter = new CommonAdapter<HotTopicOne.DataBean.ReplyBean.ListBean>(this, R.layout.com_vh_hottopic, topicList) {
            @Override
            protected void convert(ViewHolder holder, final HotTopicOne.DataBean.ReplyBean.ListBean replyBean, int position) {
                CircleImageView avatar = holder.getView(R.id.avater);
                TextView name = holder.getView(R.id.name_tv);
                TextView time = holder.getView(R.id.time_tv);
                TextView del = holder.getView(R.id.del_tv);
                TextView des = holder.getView(R.id.des_tv);
                ImageLoaderUtils.getmIntance().loadImage(replyBean.getUser_avatar(), avatar, new ImgParams.Builder().setOptiontype(0).build());
                name.setText(replyBean.getUser_nick_name());
                time.setText(replyBean.getCdate());
                des.setText(replyBean.getContent());
                // The delete action appears only on replies whose user id matches the logged-in
                // user's, ignoring case; INVISIBLE keeps the view's space in the row.
                if (replyBean.getUser_id().equalsIgnoreCase(LoginManager.getInstance().getUserId())) {
                    del.setVisibility(View.VISIBLE);
                    del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserActionStub.delAction("topic", replyBean.getId(), new ActionCallBack() {
                                @Override
                                public void onSuccess(int code, String msg) {
                                    // A successful delete reloads from page 1, dropping any pages
                                    // that loadMore had appended.
                                    doRefresh();
                                }
                            });
                        }
                    });
                } else {
                    del.setVisibility(View.INVISIBLE);
                }
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the name opens that reply author's home screen with their user
                        // id.
                        ARouter.getInstance().build("/com/center/home").withString("userId", replyBean.getUser_id()).navigation(mContext);
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        wrapper = new HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(header);
        mRecyclerview.setAdapter(wrapper);
    }


    private void initHeader() {
        // Inflated with no parent, because the wrapper attaches it as a list header.
        header = LayoutInflater.from(this).inflate(R.layout.com_header_topic, null);

        mTopicTv = header.findViewById(R.id.topic_tv);
        mPriseFb = header.findViewById(R.id.prise_fb);
        mDispriseFb = header.findViewById(R.id.disprise_fb);
        mNum = header.findViewById(R.id.num);

    }

    private void setHeaderData() {
        mTopicTv.setText(mHotTopicOne.getData().getTitle());
        // The total shown is agree plus oppose, parsed from strings: num_agree "3" and num_oppose
        // "2" display 5.
        int result = Integer.parseInt(mHotTopicOne.getData().getNum_agree()) + Integer.parseInt(mHotTopicOne.getData().getNum_oppose());
        mNum.setText(result + "");
        // A flag of 1 marks the current user's vote and switches the button to the done icon and
        // highlight colour.
        if (mHotTopicOne.getData().getIs_agree() == 1) {
            mPriseFb.setTextColor(getResources().getColor(R.color.cr6E67CB));
            mPriseFb.setIconResource(R.mipmap.good_done);
        } else {
            mPriseFb.setTextColor(getResources().getColor(R.color.cr2323));
            mPriseFb.setIconResource(R.mipmap.good_undo);
        }
        mPriseFb.setText("赞成 (" + mHotTopicOne.getData().getNum_agree() + ")");
        if (mHotTopicOne.getData().getIs_oppose() == 1) {
            mDispriseFb.setTextColor(getResources().getColor(R.color.cr6E67CB));
            mDispriseFb.setIconResource(R.mipmap.bad_done);
        } else {
            mDispriseFb.setTextColor(getResources().getColor(R.color.cr2323));
            mDispriseFb.setIconResource(R.mipmap.bad_undo);
        }
        mDispriseFb.setText("反对 (" + mHotTopicOne.getData().getNum_oppose() + ")");

        // Voting is enabled only while the user has neither agreed nor opposed; once either flag
        // is 1, both listeners are cleared, so a refreshed header cannot take a second vote.
        if (mHotTopicOne.getData().getIs_agree()!=1 &&mHotTopicOne.getData().getIs_oppose()!=1 ){
            mPriseFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1 makes call() send an agree action.
                    currentType = 1;

                    SingleCall.getInstance().addAction(HotTopicActvity.this).addValid(new LoginValid(HotTopicActvity.this)).doCall();
                }
            });

            mDispriseFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 2 makes call() send an oppose action.
                    currentType = 2;

                    SingleCall.getInstance().addAction(HotTopicActvity.this).addValid(new LoginValid(HotTopicActvity.this)).doCall();
                }
            });
        } else {
            mPriseFb.setOnClickListener(null);
            mDispriseFb.setOnClickListener(null);
        }
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommitFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 makes call() open the reply screen.
                currentType = 0;

                SingleCall.getInstance().addAction(HotTopicActvity.this).addValid(new LoginValid(HotTopicActvity.this)).doCall();

            }
        });

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the load-more indicator after 600 ms whatever the request does;
                // loadMore's callbacks also close it.
                refreshLayout.finishLoadMore(600);
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 600 ms regardless of whether the reload has
                // finished.
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
    }

    /**
     * Runs the action chosen by currentType once SingleCall lets it through: 0 opens the reply
     * screen for this topic, while 1 and 2 send topicAction with 1 and 0 respectively.
     */
    @Override
    public void call() {
        if (currentType == 0) {
            ARouter.getInstance().build("/com/ac/topic/reply").withString("topicId", mHotTopicOne.getData().getId()).navigation(this);
        } else if (currentType == 1) {
            UserActionStub.topicAction(1, mHotTopicOne.getData().getId(), new ActionCallBack() {
                @Override
                public void onSuccess(int code, String msg) {
                    doRefresh();
                    // After a vote the page reloads, and a RefreshPostEv is posted on the default
                    // EventBus for its other subscribers.
                    EventBus.getDefault().post(new RefreshPostEv());
                }
            });

        } else if (currentType == 2) {
            UserActionStub.topicAction(0, mHotTopicOne.getData().getId(), new ActionCallBack() {
                @Override
                public void onSuccess(int code, String msg) {
                    doRefresh();
                    EventBus.getDefault().post(new RefreshPostEv());

                }
            });

        }
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("最热话题");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Reloads page 1 on every resume, so returning from the reply screen shows the new reply.
        doRefresh();
    }



    /**
     * Selects which guarded action call() runs (0 reply, 1 agree, 2 oppose); each click handler
     * sets it just before starting SingleCall.
     */
    private int currentType;
    /**
     * Last page whose replies are in topicList; doRefresh resets it to 1.
     */
    private int currentPage = 1;

    /**
     * Makes doRefresh register its LiveData observer only once.
     */
    private boolean isFirst = true;

    private void doRefresh() {
        currentPage = 1;
        if (isFirst) {
            isFirst = false;
            // getHotTopic returns the same LiveData on every call, so this single observer also
            // receives every later refresh.
            topicViewModel.getHotTopic(id_2, currentPage).observe(this, new Observer<HotTopicOne>() {
                @Override
                public void onChanged(@Nullable HotTopicOne hotOne) {
                    mHotTopicOne = hotOne;
                    initTopicData();
                }
            });
        } else {
            // The result reaches the observer registered on the first call.
            topicViewModel.getHotTopic(id_2, currentPage);

        }

    }

    HotTopicOne moreTopic;

    public void loadMore() {
        // With currentPage 1 this asks for page 2; if page 2 brings no replies, currentPage stays
        // 1 and the next load-more asks for page 2 again.
        int nextPage = currentPage + 1;
        topicViewModel.getMore(id_2, nextPage, new IResponseCallBack<HotTopicOne>() {

            @Override
            public void onSuccsess(HotTopicOne hotOne) {
                mSmartLayout.finishLoadMore();
                moreTopic = hotOne;
                if (hotOne.getData().getReply().getList() == null || hotOne.getData().getReply().getList().isEmpty()) {
                    return;
                }
                topicList.addAll(hotOne.getData().getReply().getList());
                // the page only counts as loaded once it brought replies
                currentPage++;
                wrapper.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                mSmartLayout.finishLoadMore();
            }
        });

    }

    /**
     * Backing list for the adapter: cleared on each page-1 load and appended to by loadMore.
     */
    List<HotTopicOne.DataBean.ReplyBean.ListBean> topicList = new ArrayList<>();

    private void initTopicData() {

        // A null or empty reply list clears the previous replies. The header is always filled in.
        topicList.clear();
        if (mHotTopicOne.getData().getReply().getList() != null) {
            topicList.addAll(mHotTopicOne.getData().getReply().getList());
        }
        wrapper.notifyDataSetChanged();
        setHeaderData();

    }

}
