/*
 * Shows one think question, lets the user submit an answer, and once an answer exists lists paged
 * replies with like buttons. The question is fetched through ThinkViewModel into thinkInfo.
 * setUpData then picks either the answer-input layout or the answered layout, and only the
 * answered layout loads replies. replyList is shared by the adapter, refresh, load-more and like
 * handling, and currentPage tracks the last page appended. Submitting an answer fetches the
 * question again, so the screen switches to the answered layout once the server returns the saved
 * reply.
 */
package cn.solneza.com.newstudy.think;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.action.UserActionStub;
import cn.solneza.bizlib.decoration.impl.LinearDecoration;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.PriseBean;
import cn.solneza.com.bean.newstudy.ThinkInfo;
import cn.solneza.com.bean.newstudy.ThinkReply;
import cn.solneza.com.pojo.study.think.ThinkReplyResponse;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/study/think")
public class ThinkActivity extends NormalBaseActivity {

    @Autowired
    String itemId = "";
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private TextView mQuestionTv;
    private EditText mContentEd;
    private FancyButton mCommitFb;
    private TextView mAnswerTitle;
    private TextView mAnswerTv;
    private TextView mReplyTv;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartLayout;
    private View mLine;

    ThinkViewModel thinkViewModel;
    /**
     * Null until the first successful fetch. getReplyList and loadMoreReply check it, and the
     * commit listener is only attached after it is set.
     */
    ThinkInfo thinkInfo;
    /**
     * Last reply page appended to replyList. A refresh resets it to 1, and it advances only when a
     * load-more page brings items.
     */
    int currentPage = 1;
    private LinearLayout rootLy;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills itemId from the route's extras so every request made later carries it.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mQuestionTv = (TextView) findViewById(R.id.question_tv);
        mContentEd = (EditText) findViewById(R.id.content_ed);
        mCommitFb = (FancyButton) findViewById(R.id.commit_fb);
        mAnswerTitle = (TextView) findViewById(R.id.answer_title);
        mAnswerTv = (TextView) findViewById(R.id.answer_tv);
        mReplyTv = (TextView) findViewById(R.id.reply_tv);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mLine = findViewById(R.id.line);
        rootLy = findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_study_think;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the footer spinner after 600 ms whether or not the request has returned;
                // the list updates separately when the response arrives.
                refreshLayout.finishLoadMore(600);
                loadMoreReply();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same fixed 600 ms end for the header. getReplyList does nothing until the
                // question is answered, so a pull before that only shows the spinner.
                refreshLayout.finishRefresh(600);
                getReplyList();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("思考题");
        thinkViewModel = ViewModelProviders.of(this).get(ThinkViewModel.class);
        // getThinkInfo runs before initRv, but the request runs on the IO scheduler and its result
        // is posted back to the main thread after this method returns, so adapter is set by the
        // time replies can load.
        getThinkInfo();
        initRv();
    }

    CommonAdapter adapter;
    /**
     * Backing list for the adapter: getReplyList replaces its contents, loadMoreReply appends to
     * it, and doPrise edits items in place by position.
     */
    List<ThinkReply.DataBean.ListBean> replyList = new ArrayList<>();


    private void initRv() {
        adapter = new CommonAdapter<ThinkReply.DataBean.ListBean>(this, R.layout.ab_vh_study_think, replyList) {
            @Override
            protected void convert(final ViewHolder holder, final ThinkReply.DataBean.ListBean listBean, final int position) {
                LinearLayout userLy = holder.getView(R.id.user_ly);
                CircleImageView avatar = holder.getView(R.id.avater);
                TextView userNick = holder.getView(R.id.user_nick);
                final FancyButton priseFb = holder.getView(R.id.prise_fb);
                TextView answerContent = holder.getView(R.id.answer_content);
                ImageLoaderUtils.getmIntance().loadImage(listBean.getUser_avatar(), avatar, new ImgParams.Builder().setOptiontype(0).build());
                userNick.setText(listBean.getUser_nick_name());
                answerContent.setText(listBean.getContent());
                // is_like 1 shows the liked icon and clears any listener; 0 shows the unliked icon
                // and makes the button send a like. Any other value leaves the icon as it is.
                if (listBean.getIs_like() == 1) {
                    priseFb.setIconResource(R.mipmap.fu_praised_icon);
                    priseFb.setOnClickListener(null);
                } else if (listBean.getIs_like() == 0) {
                    priseFb.setIconResource(R.mipmap.fu_praise_icon);
                    priseFb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserActionStub.doPrisePost(1, listBean.getUid(), new ActionCallBack() {
                                @Override
                                public void onSuccess(int state, String t) {
                                    // The position is read again when the like response arrives,
                                    // because the row may have moved or been rebound to another
                                    // item meanwhile; NO_POSITION means it has left the adapter.
                                    int adapterPosition = holder.getAdapterPosition();
                                    if (adapterPosition != RecyclerView.NO_POSITION) {
                                        doPrise(adapterPosition, state, t);
                                    }
                                }
                            });
                        }
                    });
                }
                // Count shown in brackets, e.g. good_num "5" gives "(5)"; it is set whatever
                // is_like holds.
                priseFb.setText("(" + listBean.getGood_num() + ")");
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerview.addItemDecoration(new LinearDecoration(this, true));
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Parses the like response, writes the returned state into is_like and the data count into
     * good_num, then re-binds only that row. With state 1 the re-bind shows the liked icon and
     * removes the listener, so the row can't be liked again from the list.
     */
    private void doPrise(int position, int state, String result) {
        PriseBean priseBean = GsonUtils.getInstance().fromJson(result, PriseBean.class);
        replyList.get(position).setIs_like(state);
        replyList.get(position).setGood_num(priseBean.getData() + "");
        adapter.notifyItemChanged(position);
    }

    /**
     * The result is stored in thinkInfo before setUpData because the reply-list and commit paths
     * read it later. A non-1 status is toasted in the view model and never reaches this callback.
     */
    private void getThinkInfo() {
        thinkViewModel.getThinkInfo(itemId, new IResponseCallBack<ThinkInfo>() {
            @Override
            public void onSuccsess(ThinkInfo t) {
                thinkInfo = t;
                setUpData(t);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void setUpData(ThinkInfo t) {
        HtmlTextStub.setHtmlText(t.getData().getThink_content(), mQuestionTv);
        // An empty think_reply means no answer yet: only the input and commit button are shown,
        // and no replies are loaded.
        if (TextUtils.isEmpty(t.getData().getThink_reply())) {
            mContentEd.setVisibility(View.VISIBLE);
            mCommitFb.setVisibility(View.VISIBLE);
            mCommitFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCommit(mContentEd.getText().toString().trim());
                }
            });
        } else {
            // Answered: the input keeps its space (INVISIBLE) while the saved answer and reply
            // section are shown and the first reply page is loaded.
            mContentEd.setVisibility(View.INVISIBLE);
            mCommitFb.setVisibility(View.INVISIBLE);
            mAnswerTitle.setVisibility(View.VISIBLE);
            mAnswerTv.setVisibility(View.VISIBLE);
            mReplyTv.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            mAnswerTv.setText(t.getData().getThink_reply());
            getReplyList();
        }

    }

    private void getReplyList() {
        // Replies are only listed once the user has answered the question
        if (thinkInfo != null && !TextUtils.isEmpty(thinkInfo.getData().getThink_reply())) {
            // A refresh always starts over from page 1.
            currentPage = 1;
            thinkViewModel.getThinkReplyList(itemId, thinkInfo.getData().getThink_id(), currentPage, new IResponseCallBack<ThinkReply>() {
                @Override
                public void onSuccsess(ThinkReply t) {
                    // An empty first page hides the answer title and leaves the list untouched; a
                    // non-empty one replaces the whole list.
                    if (t.getData().getList() == null || t.getData().getList().isEmpty()) {
                        mAnswerTitle.setVisibility(View.INVISIBLE);
                    } else {
                        mAnswerTitle.setVisibility(View.VISIBLE);
                        replyList.clear();
                        replyList.addAll(t.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        }
    }

    private void loadMoreReply() {
        if (thinkInfo != null && !TextUtils.isEmpty(thinkInfo.getData().getThink_reply())) {
            // Requests the page after currentPage and advances only on a non-empty result, so
            // after an empty page the next pull asks for the same page. For example, currentPage 1
            // requests page 2, and returned items make currentPage 2.
            int page = currentPage + 1;
            thinkViewModel.getThinkReplyList(itemId, thinkInfo.getData().getThink_id(), page, new IResponseCallBack<ThinkReply>() {
                @Override
                public void onSuccsess(ThinkReply t) {
                    if (t.getData().getList() != null && !t.getData().getList().isEmpty()) {
                        replyList.addAll(t.getData().getList());
                        adapter.notifyDataSetChanged();
                        currentPage++;
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        }
    }

    private void doCommit(String content) {
        // Blank or whitespace-only text is rejected here because the click handler trims it first.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写答案~");
            return;
        }
        // thinkInfo is non-null here because this button is only wired in setUpData. On success
        // the question is fetched again rather than updated locally, so the layout follows what
        // the server stored.
        thinkViewModel.commitReply(itemId, thinkInfo.getData().getThink_id(), content, new IResponseCallBack<ThinkReplyResponse>() {
            @Override
            public void onSuccsess(ThinkReplyResponse t) {
                getThinkInfo();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShort(msg);
            }
        });


    }
}
