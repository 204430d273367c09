/*
 * Shows a course's comments in a RecyclerView as a header row, a spacer, then comment rows, all
 * kept in one shared Items list that the MultiTypeAdapter renders. The header depends on login
 * state: users who are logged in and are class members get a LoginComment built from their own
 * history comment, and everyone else gets an UnloginComment with the count and score. Data arrives
 * through CommentViewModel callbacks. Pull-to-refresh and posting a comment both reset to page 1
 * and rebuild the list, while load-more appends the next page. viewCreated must run before
 * subScribUI, because it binds the views and reads the course id that the requests use.
 */
package cn.solneza.com.version3.mooc.detail;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.moocdetail.CommenBean;
import cn.solneza.com.bean.moocdetail.UserCommenBean;
import cn.solneza.com.version3.mooc.detail.multi.CommentItem;
import cn.solneza.com.version3.mooc.detail.multi.CommentItemViewBinder;
import cn.solneza.com.version3.mooc.detail.multi.CommentSpace;
import cn.solneza.com.version3.mooc.detail.multi.CommentSpaceViewBinder;
import cn.solneza.com.version3.mooc.detail.multi.LoginComment;
import cn.solneza.com.version3.mooc.detail.multi.LoginCommentViewBinder;
import cn.solneza.com.version3.mooc.detail.multi.UnloginComment;
import cn.solneza.com.version3.mooc.detail.multi.UnloginCommentViewBinder;

import com.solrinix.community.keyboard.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalFragment;

public class CommenFragment extends NormalFragment {

    /**
     * Backing list handed to the adapter in subScribUI. Every change to it must be followed by a
     * notify call before the RecyclerView shows it.
     */
    Items items = new Items();

    MultiTypeAdapter adapter;

    LoginCommentViewBinder loginCommentViewBinder;

    CommentViewModel commentViewModel;

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    @Override
    protected void viewCreated(View v, Bundle savedInstanceState) {

        mSmartLayout = v.findViewById(R.id.smart_layout);
        mRecyclerview = v.findViewById(R.id.recyclerview);

        // Without arguments the id keeps the empty string it was initialised with, and every
        // request is sent with that value.
        if (getArguments() != null)
            mMoocId = getArguments().getString("mooc_id", "");
    }

    private String mMoocId = "";

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Scoped to this fragment, so the same view model instance is returned for this fragment
        // across configuration changes.
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);

        adapter = new MultiTypeAdapter();

        adapter.register(UnloginComment.class, new UnloginCommentViewBinder());
        loginCommentViewBinder = new LoginCommentViewBinder();
        // Posting from the header row goes through the view model. It drops empty content or a
        // score of "0" without calling back, so nothing here runs in those cases.
        loginCommentViewBinder.setCommentCallBack(new LoginCommentViewBinder.CommentCallBack() {
            @Override
            public void doCommitComment(String content, String score) {
                commentViewModel.doCommitComment(mMoocId, content, score, new IResponseCallBack() {
                    @Override
                    public void onSuccsess(Object object) {
                        // After a successful post the list restarts at page 1, so the header
                        // reloads the user's comment and the new comment can appear. The keyboard
                        // is hidden only while the fragment is still attached to an activity.
                        doRefresh(mCurrentPage = 1);
                        if (getActivity() != null) KeyboardUtils.hideSoftInput(getActivity());
                    }

                    @Override
                    public void onFailed(String errorMessage) {

                    }
                });
            }
        });
        adapter.register(LoginComment.class, loginCommentViewBinder);
        adapter.register(CommentSpace.class, new CommentSpaceViewBinder());

        adapter.register(CommentItem.class, new CommentItemViewBinder());

        // The adapter holds this same list object, so later edits to items show up after
        // notifyDataSetChanged without calling setItems again.
        adapter.setItems(items);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);

        mCurrentPage = 1;
        doRefresh(1);
    }

    /**
     * Empties the list at once, so the screen is blank while loading. It then requests page
     * mCurrentPage, which both callers set to 1 first, and rebuilds the list from the result.
     */
    private void doRefresh(int currentPage) {

        items.clear();
        adapter.notifyDataSetChanged();
        commentViewModel.fetchCommentList(mMoocId, mCurrentPage, new IResponseCallBack<CommenBean>() {
            @Override
            public void onSuccsess(CommenBean bean) {

                setUpList(bean);
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    /**
     * Row layout is fixed: index 0 is the header, index 1 a spacer, and comments start at index 2.
     * For example, three comments give five rows, at indices 0 to 4.
     */
    private void setUpList(CommenBean bean) {

        String num = bean.getNum();
        CommenBean.ScoreBean score = bean.getScore();

        // size is read now because both branches add that many comment rows, and one of them does
        // so later inside an asynchronous callback.
        final int size = bean.getList().size();

        // Being either not logged in or not a class member selects the read-only header. That
        // header needs no further request, so the list is built immediately.
        if (!LoginManager.getInstance().isLogin() || !ConstantSet.isClassMember) {

            items.clear();
            items.add(0, new UnloginComment(num, score));
            items.add(1, new CommentSpace());
            for (int i = 0; i < size; i++) {
                items.add(i + 2, new CommentItem(bean.getList().get(i)));
            }

            adapter.notifyDataSetChanged();
            return;
        }

        //获取历史评论
        commentViewModel.getHistoryComment(mMoocId, new IResponseCallBack<UserCommenBean>() {
            // This branch builds the list only once the user's history comment arrives. If that
            // request errors, the view model just prints it, so the list stays empty as doRefresh
            // left it.
            @Override
            public void onSuccsess(UserCommenBean userCommenBean) {
                items.clear();
                items.add(0, new LoginComment(userCommenBean));
                items.add(1, new CommentSpace());

                for (int i = 0; i < size; i++) {
                    items.add(i + 2, new CommentItem(bean.getList().get(i)));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    @Override
    protected void initEvent() {

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator is closed after 200 ms whether or not the request has finished.
                refreshLayout.finishLoadMore(200);

                doLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(200);

                // Refresh goes back to page 1 and drops any pages loaded so far.
                doRefresh(mCurrentPage = 1);

            }
        });
    }

    /**
     * Last page that has been shown. It starts at 1 and only grows in doLoadMore when a page comes
     * back with rows.
     */
    private int mCurrentPage = 1;

    /**
     * Requests the page after mCurrentPage and commits the new number only when that page has
     * rows. For example, with mCurrentPage at 2, page 3 is requested; if it is empty the counter
     * stays at 2 and the next load-more asks for page 3 again.
     */
    private void doLoadMore() {
        int tempPage = mCurrentPage + 1;
        commentViewModel.fetchCommentList(mMoocId, tempPage, new IResponseCallBack<CommenBean>() {
            @Override
            public void onSuccsess(CommenBean bean) {

                if (bean.getList().isEmpty()) return;

                mCurrentPage = tempPage;
                final int size = bean.getList().size();
                // The current count includes the header and spacer rows, so new comments go after
                // the last existing row.
                int itemCount = items.size();
                for (int i = 0; i < size; i++) {
                    items.add(i + itemCount, new CommentItem(bean.getList().get(i)));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mooc_commen_fg;
    }

}
