/*
 * Shows a paged, filterable list of courses with pull-to-refresh and load-more. subScribUI builds
 * the adapter and filter bar, then gets the view model and requests the category labels and the
 * first page. The category, sort field, sort direction and free or preferred flags are fields.
 * Filter callbacks change them and then call autoRefresh, whose refresh handler reloads page 1
 * with the new values. Successful first pages and label lists are cached on disk as JSON and read
 * back when their request fails.
 */
package cn.solneza.com.version3.mooc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.mooc.MoocViewModel;
import cn.solneza.com.pojo.MoocContentData;
import cn.solneza.com.pojo.MoocType;
import cn.solneza.com.version3.home.multi.Mooc;
import cn.solneza.com.version3.home.multi.MoocViewBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.solrinix.simplefilter.PopFilterTab;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

public class MoocFragment extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private RelativeLayout mSearchBar;
    private TextView mSearchEd;
    private ImageView mSearchIv;
    private PopFilterTab mPopFilterTab;
    private PopFilterHelper filterHelper;
    private MoocViewModel moocViewModel;
    /**
     * Backing list shared with the adapter; every update changes it in place and then notifies the
     * adapter.
     */
    Items items = new Items();
    MultiTypeAdapter adapter;
    /**
     * Last page loaded; load-more asks for currentPage + 1, and the page advances only when that
     * request returns rows.
     */
    int currentPage = 1;
    /**
     * Static fields are set when the class is initialized, before any instance exists, so DESC
     * already holds "desc" here even though it is declared below.
     */
    private String currentSortFun = DESC;
    private String currentOrderField = "mooc_index";
    private String currentCatogery = "";
    //筛选条件
    private static String DESC = "desc";
    private static String ASC = "asc";
    private static String MOOC_MAX_PRICE = "mooc_min_price";
    private static String MOOC_INDEX = "mooc_index";
    private static String NUM_VISIT = "num_visit";
    private static String IID = "iid";
    /**
     * The free and preferred flags are kept exclusive: commitOther sets at most one of them to 1.
     */
    private int isFree = 0;
    private int isPrefer = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.mooc_new_fg;
    }

    @Override
    protected void viewCreated(View mFragmentView, Bundle savedInstanceState) {
        mSearchBar = mFragmentView.findViewById(R.id.search_bar);
        mSearchEd = mFragmentView.findViewById(R.id.search_ed);
        mSearchIv = mFragmentView.findViewById(R.id.search_iv);
        mPopFilterTab = mFragmentView.findViewById(R.id.popFilterTab);
        mSmartLayout = mFragmentView.findViewById(R.id.smartLayout);
        mRecyclerview = mFragmentView.findViewById(R.id.recyclerview);

        // Created here so that initFilterBar can later attach its callbacks and the filter tab to
        // it.
        filterHelper = new PopFilterHelper(getContext());

    }

    @Override
    protected void initEvent() {
        //搜索
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/cloud/search/search")
                        .navigation();
            }
        });
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Each spinner closes after 200 ms whether or not the request has finished; the
                // list updates whenever the response arrives.
                refreshlayout.finishLoadMore(200);
                // currentPage is not increased here. doGetData increases it only after a non-empty
                // page arrives, so a failed or empty load-more retries the same page next time.
                doGetData(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(200);
                currentPage = 1;
                doGetData(1);
            }

        });
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        //init
        initFilterBar();
        // The view model must exist before doGetLabel and doGetData subscribe to it. initFilterBar
        // has already created the adapter that doGetData's callback notifies.
        moocViewModel = ViewModelProviders.of(MoocFragment.this).get(MoocViewModel.class);
        doGetLabel();
        currentPage = 1;
        doGetData(1);
    }

    private void initFilterBar() {
        initContentView();
        // Each callback only updates the query fields and then calls autoRefresh, so the refresh
        // handler reloads page 1 with the new filters; changeFree does nothing.
        filterHelper.setDispatchEvent(new PopFilterHelper.DispatchEvent() {
            @Override
            public void changeFree(int position) {
            }

            @Override
            public void commit(int order) {
                commitSort(order);
            }

            @Override
            public void changeCatogery(String itemText) {
                //更改获取的分类
                currentCatogery = itemText;
                mSmartLayout.autoRefresh();
            }

            @Override
            public void commitOther(int itemId) {
                // itemId 0 selects free courses, 1 selects preferred ones and -1 clears both; any
                // other id keeps the current flags but still refreshes.
                if (itemId == 0) {
                    isFree = 1;
                    isPrefer = 0;
                } else if (itemId == 1) {
                    isFree = 0;
                    isPrefer = 1;
                } else if (itemId == -1) {
                    isFree = 0;
                    isPrefer = 0;
                }
                mSmartLayout.autoRefresh();
            }
        });
        filterHelper.initFilter(mPopFilterTab);
    }

    private void initContentView() {
        adapter = new MultiTypeAdapter();
        adapter.register(Mooc.class, new MoocViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Maps the sort tab position to a field and direction, e.g. 3 gives mooc_min_price ascending
     * and 4 the same field descending. An unknown position keeps the previous sort but still
     * refreshes.
     */
    private void commitSort(int order) {
        switch (order) {
            case 0:
                //默认
                currentOrderField = MOOC_INDEX;
                currentSortFun = DESC;
                break;
            case 1:
                //人气值
                currentOrderField = NUM_VISIT;
                currentSortFun = DESC;
                break;
            case 2:
                //最新
                currentOrderField = IID;
                currentSortFun = DESC;
                break;
            case 3:
                //最低价格
                currentOrderField = MOOC_MAX_PRICE;
                currentSortFun = ASC;
                break;
            case 4:
                //最高价格
                currentOrderField = MOOC_MAX_PRICE;
                currentSortFun = DESC;
                break;
        }
        mSmartLayout.autoRefresh();
    }

    @SuppressLint("CheckResult")
    private void doGetLabel() {
        // A response with status 1 and a non-empty label list updates the filter categories and
        // stores the labels as JSON under "mooc_lable". An empty list leaves both untouched.
        moocViewModel.fetchLable().subscribe(new Consumer<MoocType>() {
            @Override
            public void accept(MoocType moocType) throws Exception {
                if (moocType.status == 1) {
                    if (moocType.getData().isEmpty()) return;
                    filterHelper.refreshCatogery(moocType);
                    CacheDiskUtils.getInstance().put("mooc_lable", GsonUtils.getInstance().toJson(moocType));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                //进入异常，检查是否有本地
                try {
                    // On failure the last cached labels are parsed back. Any exception while
                    // reading or applying the cache is caught and printed, so the fragment keeps
                    // running.
                    MoocType type = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance().getString("mooc_lable"), MoocType.class);
                    filterHelper.refreshCatogery(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void doGetData(final int p) {
        // The request carries the current category, sort field, sort direction, free and preferred
        // flags, and page p.
        moocViewModel.getContentDataV4(currentCatogery, "", currentOrderField, currentSortFun, isFree, isPrefer, p).subscribe(new Consumer<MoocContentData>() {
            @Override
            public void accept(MoocContentData content) throws Exception {
                if (1 == content.getStatus()) {
                    // An empty first page clears the list; an empty load-more past the last page
                    // does nothing.
                    if (content.getData() == null || content.getData().getList().isEmpty()) {
                        if (p < 2) {
                            currentPage = 1;
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    final int size = content.getData().getList().size();
                    // Load-more appends at the end, e.g. 20 existing rows plus 10 new ones are
                    // inserted at positions 20 to 29, and notifyItemRangeInserted updates only
                    // those rows.
                    if (p >= 2) {
                        //加载更多
                        currentPage++;
                        int start = items.size();
                        for (int i = 0; i < size; i++) {
                            items.add(start + i, new Mooc(content.getData().getList().get(i)));
                        }
                        adapter.notifyItemRangeInserted(start, size);
                    } else {
                        //new data
                        currentPage = 1;
                        // Page 1 replaces the whole list and is the only response written to the
                        // "mooc_list" cache, so the fallback below restores a first page.
                        items.clear();
                        for (int i = 0; i < size; i++) {
                            items.add(new Mooc(content.getData().getList().get(i)));
                        }
                        adapter.notifyDataSetChanged();
                        CacheDiskUtils.getInstance().put("mooc_list", GsonUtils.getInstance().toJson(content));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                try {
                    // On failure the cached first page, if any, replaces the list and currentPage
                    // returns to 1, so the next load-more asks for page 2.
                    MoocContentData content = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance().getString("mooc_list"), MoocContentData.class);
                    if (content.getData() == null || content.getData().getList().isEmpty()) {
                        return;
                    }
                    final int size = content.getData().getList().size();
                    currentPage = 1;
                    items.clear();
                    for (int i = 0; i < size; i++) {
                        items.add(new Mooc(content.getData().getList().get(i)));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open filter popup so it is not left showing after the fragment is destroyed.
        if (filterHelper != null) filterHelper.closePopDialog();
    }
}
