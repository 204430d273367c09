/*
 * Screen listing questions and replies for a class item, with a box for posting a new question.
 * ARouter fills the ids from intent extras in initView. subScribeUI creates the view model and
 * starts an automatic refresh, whose listener calls doRefresh to load page 1 and rebuild the list.
 * Loading more asks for the next page and appends rows. The checkbox switches between all
 * questions and the user's own, starting again from page 1. A successful post clears the input and
 * refreshes.
 */
package cn.solneza.com.newstudy.askreply;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.decoration.impl.LinearDecoration;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.AskReply;
import cn.solneza.com.mooc.detail.fg.multi.Reply;
import cn.solneza.com.mooc.detail.fg.multi.ReplyViewBinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Deprecated
public class AskReplyActivity extends NormalBaseActivity {

    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private EditText mContentEd;
    private TextView mSizeleftTv;
    private FancyButton mCommitFb;
    private LinearLayout mHeader;
    private CheckBox mCheckbox;
    private ImageView mSessionIv;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartLayout;
    AskReplyViewModel askReplyViewModel;
    AskReply askReply;
    private LinearLayout rootLy;

    @Autowired
    String classId = "", itemId = "", questionDuration = "";
    /**
     * This is the last page loaded. loadMore moves it forward only after a non-empty page arrives.
     */
    int currentPage = 1;
    ReplyViewBinder replyViewBinder;//适配器
    /**
     * Sent as the owns argument of the list request.
     */
    String isMine = "0";//是否为我的问题： 0-否，1-是
    /**
     * listBeans and items stay aligned: the Reply at items index i wraps listBeans index i, after
     * both a refresh and a load-more.
     */
    List<AskReply.DataBean.ListBean> listBeans = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * The adapter keeps this same list. It is changed in place, then notifyDataSetChanged redraws
     * it.
     */
    Items items = new Items();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection runs first so the ids are set before any request can read them.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mContentEd = (EditText) findViewById(R.id.content_ed);
        mSizeleftTv = (TextView) findViewById(R.id.sizeleft_tv);
        mCommitFb = (FancyButton) findViewById(R.id.commit_fb);
        mHeader = (LinearLayout) findViewById(R.id.header);
        mCheckbox = (CheckBox) findViewById(R.id.checkbox);
        mSessionIv = (ImageView) findViewById(R.id.session_iv);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        initRecyclerView();
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }


    private void initRecyclerView() {
        /**
         * 在Rv中适配器的使用
         */
        multiTypeAdapter = new MultiTypeAdapter();
        //把数据都保存在items中
        multiTypeAdapter.setItems(items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.addItemDecoration(new LinearDecoration(this, true));
        mRecyclerview.setAdapter(multiTypeAdapter);
    }


    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator closes 600 ms later whether or not the request has returned. The
                // refresh below works the same way.
                refreshLayout.finishLoadMore(600);
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });


        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any toggle resets paging, because doRefresh starts from page 1.
                setIsMine(isChecked);
            }
        });


        mCommitFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCommit();
            }
        });

    }


    private void doCommit() {

        // An empty itemId means no task is open, so the user gets a toast and nothing is sent.
        if ("".equalsIgnoreCase(itemId)) {
            ToastUtils.showShort("请开始一个任务");
            return;
        }

        // Empty input returns silently. The text that is sent is trimmed.
        if (mContentEd.getText().toString().isEmpty()) {
            return;
        }

        askReplyViewModel.commitQuestion(classId, itemId, mContentEd.getText().toString().trim(), questionDuration, new IResponseCallBack<String>() {
            @Override
            public void onSuccsess(String data) {
                // On success the keyboard is hidden, the input is cleared and unfocused, and the
                // list reloads from page 1.
                KeyboardUtils.hideSoftInput(mContentEd);
                mContentEd.setText("");
                mContentEd.clearFocus();
                doRefresh();
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void setIsMine(boolean isChecked) {
        isMine = isChecked ? "1" : "0";
        doRefresh();
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("问答");
        askReplyViewModel = ViewModelProviders.of(this).get(AskReplyViewModel.class);
        mSmartLayout.autoRefresh();
    }


    private void doRefresh() {
        // The page resets before the request so that a later loadMore asks for page 2.
        currentPage = 1;
        askReplyViewModel.getReplyList(classId, itemId, isMine, "", currentPage, new IResponseCallBack<AskReply>() {
            @Override
            public void onSuccsess(AskReply data) {
                askReply = data;
                listBeans.clear();
                // The list contents are replaced, not appended, so the rows match the fresh first
                // page.
                listBeans.addAll(data.getData().getList());
                setUpRv();
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void loadMore() {
        // Only the next page number is computed here. currentPage changes only if that page comes
        // back non-empty, so an empty page is asked for again on the next load-more.
        int pa = currentPage + 1;
        askReplyViewModel.getReplyList(classId, itemId, isMine, "", pa, new IResponseCallBack<AskReply>() {
            @Override
            public void onSuccsess(AskReply data) {
                if (data.getData() != null && data.getData().getList() != null && !data.getData().getList().isEmpty()) {
                    currentPage = currentPage + 1;
                    // sub is the old size. Example: with 10 rows loaded and 4 new ones, the new
                    // Reply items wrap listBeans indices 10 to 13.
                    int sub = listBeans.size();
                    listBeans.addAll(data.getData().getList());
                    for (int i = 0; i < data.getData().getList().size(); i++) {
                        items.add(new Reply(listBeans.get(sub + i)));
                    }
                    multiTypeAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void setUpRv() {
        /**
         * 进行适配器和数据的绑定,动态的绑定不同的viewbinder
         */
        items.clear();
        // The rows are rebuilt from the latest response, which after doRefresh holds the same
        // entries as listBeans.
        for (int i = 0; i < askReply.getData().getList().size(); i++) {
            items.add(new Reply(askReply.getData().getList().get(i)));
        }
        replyViewBinder = new ReplyViewBinder();
        // Reply items are bound to a fresh ReplyViewBinder each time the list is rebuilt.
        multiTypeAdapter.register(Reply.class, replyViewBinder);
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any soft keyboard left open by the input box as the screen goes away.
        KeyboardUtils.hideSoftInput(mContentEd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_study_askreply;
    }

}
