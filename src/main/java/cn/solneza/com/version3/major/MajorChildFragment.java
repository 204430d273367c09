/*
 * Shows a paged list of majors for one direction and level taken from the fragment arguments.
 * viewCreated reads the arguments, subScribUI creates the view model and adapter and loads page 1,
 * and initEvent wires pull-to-refresh and load-more to the same loader. Results come back through
 * a callback: page 1 replaces the shared Items list, later pages append to it, and both cases end
 * with notifyDataSetChanged.
 */
package cn.solneza.com.version3.major;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.home.multi.Major;
import cn.solneza.com.version3.home.multi.MajorViewBinder;
import cn.solneza.com.version3.pojo.HomeDataV4;
import cn.solneza.com.version3.pojo.major.MajorListContent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

// 专业子列表
public class MajorChildFragment extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    /**
     * Arguments are optional here, but viewCreated reads "direction" and "level" from them
     * unchecked, so callers must supply a bundle holding both.
     */
    public static MajorChildFragment newInstance(Bundle data) {
        MajorChildFragment majorChildFragment = new MajorChildFragment();
        if (data != null) {
            majorChildFragment.setArguments(data);
        }
        return majorChildFragment;
    }

    private MajorContentViewModel majorViewModel;
    private String mDirection;
    private int mLevel;
    /**
     * The last page that came back through onSuccsess. A later page advances it even when that
     * page is empty, while a failed request leaves it unchanged, so the next load-more asks for
     * the same page again.
     */
    private int mCurrentPage = 1;
    private MultiTypeAdapter adapter;
    /**
     * The list handed to the adapter; it is changed in place so the adapter sees each update after
     * a notify.
     */
    Items items = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.majorchild_fg;
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_layout);
        mRecyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        Log.d("MajorInfo", "inner childFragment = " + System.identityHashCode(this));
        Bundle arguments = getArguments();
        mDirection = arguments.getString("direction");
        mLevel = arguments.getInt("level");
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so each child list keeps its own instance.
        majorViewModel = ViewModelProviders.of(this).get(MajorContentViewModel.class);
        initRecyclerView();
        // Reset before the first load, so the page 1 response replaces the rows rather than
        // appending.
        mCurrentPage = 1;
        getContentData(mCurrentPage);

    }


    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        adapter.register(Major.class, new MajorViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);

    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed on a fixed 400 ms delay, whether or not the request has
                // finished by then.
                refreshLayout.finishLoadMore(400);
                // Requests the next page without touching mCurrentPage; the counter moves only
                // when the response arrives.
                getContentData(mCurrentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The same fixed delay closes the header; the reset to page 1 makes its response
                // replace the current rows.
                refreshLayout.finishRefresh(400);
                mCurrentPage = 1;
                getContentData(mCurrentPage);
            }
        });
    }

    private void getContentData(int page) {
        majorViewModel.getMajorContent(mDirection, mLevel, page, new IResponseCallBack<MajorListContent>() {
            @Override
            public void onSuccsess(MajorListContent data) {
                // A missing first page returns without clearing; an empty first page clears the
                // old rows. A null list throws.
                if (page == 1) {
                    if (data.getData() == null) {
                        return;
                    }
                    if (data.getData().getRows() == null) {
                        return;
                    }
                    if (data.getData().getRows().getList().isEmpty()) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        setUpData(data.getData().getRows().getList());
                    }
                } else if (page > 1) {
                    mCurrentPage = page;
                    if (data.getData() == null) {
                        return;
                    }
                    if (data.getData().getRows() == null) {
                        return;
                    }
                    if (data.getData().getRows().getList().isEmpty()) {
                        return;
                    } else {
                        setUpMoreData(data.getData().getRows().getList());
                    }
                }
            }

            @Override
            public void onFailed(String erromsg) {

            }
        });
    }

    private void setUpData(List<HomeDataV4.DataBean.MarJorListBean> listBeans) {
        // Replacing the rows means clearing first, so a refresh never keeps rows from the old
        // result.
        items.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            Major major = new Major(listBeans.get(i));
            items.add(major);
        }
        adapter.notifyDataSetChanged();
    }

    private void setUpMoreData(List<HomeDataV4.DataBean.MarJorListBean> listBeans) {
        // Inserting at index + i is the same as appending: with 10 rows shown and 10 new ones,
        // they land at positions 10 through 19.
        int index = items.size();
        for (int i = 0; i < listBeans.size(); i++) {
            Major major = new Major(listBeans.get(i));
            items.add(index + i, major);
        }
        adapter.notifyDataSetChanged();
    }

}
