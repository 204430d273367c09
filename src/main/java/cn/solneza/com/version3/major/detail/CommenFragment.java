/*
 * Shows the comment list for one major id in a RecyclerView driven by a MultiTypeAdapter, with
 * pull-to-refresh and load-more supplied by a SmartRefreshLayout. The id is put into the fragment
 * arguments by newInstance and read back in viewCreated. subScribUI then creates the
 * MajorCommonViewModel, registers the item binders and loads page 1. After each successful
 * refresh, the shared items list holds a login-comment row and a spacer followed by the comment
 * rows. Refresh rebuilds the list from page 1, load-more appends the next page, and posting a
 * comment resets to page 1 and reloads.
 */
package cn.solneza.com.version3.major.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.mooc.detail.multi.CommentItem;
import cn.solneza.com.version3.mooc.detail.multi.CommentItemViewBinder;
import cn.solneza.com.version3.mooc.detail.multi.CommentSpace;
import cn.solneza.com.version3.mooc.detail.multi.CommentSpaceViewBinder;
import cn.solneza.com.version3.mooc.detail.multi.LoginComment;
import cn.solneza.com.version3.mooc.detail.multi.LoginCommentViewBinder;
import cn.solneza.com.version3.mooc.detail.multi.UnloginComment;
import cn.solneza.com.version3.mooc.detail.multi.UnloginCommentViewBinder;
import cn.solneza.com.version3.pojo.major.MajorCommenBean;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

//评论
public class CommenFragment extends NormalFragment {


    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    MajorCommonViewModel commentViewModel;
    MultiTypeAdapter adapter;
    /**
     * This is the backing list handed to the adapter through setItems, so it is changed in place
     * and notifyDataSetChanged is called after each change.
     */
    Items items = new Items();

    /**
     * Holds the id read from the arguments; it stays empty when no arguments were set, and that
     * empty value is then sent with every request.
     */
    private String mMoocId = "";
    /**
     * The last page whose comments were shown; it starts at 1 and moves forward only when
     * load-more returns a non-empty page.
     */
    private int mCurrentPage = 1;
    LoginCommentViewBinder loginCommentViewBinder;


    /**
     * The id is stored under major_id, the key that viewCreated reads back.
     */
    public static CommenFragment newInstance(String objId) {
        CommenFragment commenFragment = new CommenFragment();
        Bundle args = new Bundle();
        args.putString("major_id", objId);
        commenFragment.setArguments(args);
        return commenFragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.mooc_commen_fg;
    }

    @Override
    protected void viewCreated(View rootview, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout)rootview. findViewById(R.id.smart_layout);
        mRecyclerview = (RecyclerView) rootview.findViewById(R.id.recyclerview);
        if (getArguments() != null) {
            mMoocId = getArguments().getString("major_id", "");
        }
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The view model has to exist before doRefresh runs at the end of this method, and
        // viewCreated must already have bound mRecyclerview.
        commentViewModel = ViewModelProviders.of(this).get(MajorCommonViewModel.class);
        adapter = new MultiTypeAdapter();/*评论*/

        adapter.register(UnloginComment.class, new UnloginCommentViewBinder());
        loginCommentViewBinder=new LoginCommentViewBinder();
        loginCommentViewBinder.setCommentCallBack(new LoginCommentViewBinder.CommentCallBack() {
            @Override
            public void doCommitComment(String content, String parentId) {
                // The parentId supplied by the binder is forwarded as given. On success the list
                // reloads from page 1, and the soft keyboard is closed only while the fragment is
                // still attached to an activity.
                commentViewModel.doCommitCommentV4(mMoocId, content, parentId, new IResponseCallBack() {
                    @Override
                    public void onSuccsess(Object obj) {
                        //刷新评论列表
                        doRefresh(mCurrentPage = 1);
                        if (getActivity() != null) {
                            KeyboardUtils.hideSoftInput(getActivity());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        adapter.register(LoginComment.class, loginCommentViewBinder);
        adapter.register(CommentSpace.class,new CommentSpaceViewBinder());
        adapter.register(CommentItem.class, new CommentItemViewBinder());
        adapter.setItems(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setAdapter(adapter);
        mCurrentPage = 1;
        doRefresh(mCurrentPage);
    }


    private void doRefresh(int currentPage) {
        // Items are cleared when a response arrives, and the header rows are added back with it.
        commentViewModel.fetchCommentListV4(mMoocId, currentPage, new IResponseCallBack<MajorCommenBean>() {
            @Override
            public void onSuccsess(MajorCommenBean bean) {
                // Items are cleared only on success, so a failed refresh leaves the earlier rows
                // on screen and shows a toast.
                items.clear();
                //评论列表
                setUpList(bean);
            }

            @Override
            public void onFailed(String message) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setUpList(MajorCommenBean bean) {
        // With 3 comments the list becomes the login row, the spacer, and comments at indices 2 to
        // 4, five items in all; with null data only the two header rows remain.
        int commentSize = checkBean(bean) ? bean.getData().getList().size() : 0;
        items.add(0, new LoginComment());
        items.add(1, new CommentSpace());
        if (checkBean(bean) && commentSize > 0) {
            for (int i = 0; i < commentSize; i++) {
                items.add(i + 2, new CommentItem(bean.getData().getList().get(i)));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A bean counts as empty whenever its data is null.
     */
    private boolean checkBean(MajorCommenBean bean) {
        return bean.getData() != null;
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more and refresh indicators close after a fixed 200 ms delay, whenever
                // the request itself finishes.
                refreshLayout.finishLoadMore(200);
                doLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(200);
                doRefresh(mCurrentPage = 1);
            }
        });
    }

    private void doLoadMore() {
        // tempPage is copied into mCurrentPage only after a non-empty response, so an empty or
        // failed page leaves it unchanged and the next load-more asks for the same page again; for
        // example, from page 2 a load-more requests page 3, and if rows come back mCurrentPage
        // becomes 3.
        int tempPage = mCurrentPage + 1;
        commentViewModel.fetchCommentListV4(mMoocId, tempPage, new IResponseCallBack<MajorCommenBean>() {
            @Override
            public void onSuccsess(MajorCommenBean bean) {
                if (!checkBean(bean) || bean.getData().getList().isEmpty()) {
                    return;
                }
                mCurrentPage = tempPage;
                //评论列表
                int commentSize = bean.getData().getList().size();
                // New rows are appended after everything already shown, including the two header
                // rows.
                int position = items.size();
                for (int i = 0; i < commentSize; i++) {
                    items.add(position + i, new CommentItem(bean.getData().getList().get(i)));
                }
                adapter.notifyDataSetChanged();
            }

            // Load-more errors are dropped without any message to the user.
            @Override
            public void onFailed(String message) {

            }
        });
    }
}
