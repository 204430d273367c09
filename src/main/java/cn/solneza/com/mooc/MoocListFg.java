/*
 * Shows a paged, filterable list of courses in a pull-to-refresh RecyclerView and opens a course's
 * detail page on tap. Filter choices from PopFilterHelper update the fragment's sort, category and
 * free fields, then call autoRefresh, whose onRefresh handler resets to page 1 and calls
 * doGetData. doGetData reads those fields when it builds the request. It either replaces the list
 * for page 1 or appends to it for later pages, and notifies the adapter built in initContentView.
 * The adapter must exist before any response arrives, so subScribUI builds the filter bar and
 * content view before requesting labels and the first page.
 */
package cn.solneza.com.mooc;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.decoration.SpacesItemDecoration;
import cn.solneza.bizlib.router.RouterPath;
import cn.solneza.com.R;
import cn.solneza.com.pojo.MoocContentData;
import cn.solneza.com.pojo.MoocType;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.simplefilter.PopFilterTab;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class MoocListFg extends NormalFragment {
    /**
     * Backing list the adapter is built over; doGetData changes it in place and then notifies the
     * adapter, so both see the same items.
     */
    private List<MoocContentData.DataBean.ListBean> moocContentList = new ArrayList<>();
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout smartRefreshLayout;
    private CommonAdapter adapter;
    private PopFilterTab popFilterTab;
    private MoocViewModel moocViewModel;
    /**
     * Last page appended to the list; load-more requests currentPage + 1, and a refresh resets it
     * to 1.
     */
    int currentPage = 1;
    //升-asc,降-desc
    private static String ASC = "asc";
    private static String DESC = "desc";
    //根据专辑id排序
    private static String IID = "iid";
    //根据价格排序
    private static String MOOC_MAX_PRICE = "mooc_min_price";
    //根据最热排序
    private static String NUM_VISIT = "num_visit";

    private PopFilterHelper filterHelper;
    /**
     * Sort direction and field default to most-visited first; commitSort always sets both
     * together.
     */
    private String currentSortFun = DESC;
    private String currentOrderField = NUM_VISIT;
    private String currentCatogery = "";//分类 标签
    private String keyWords = "";
    /**
     * Free filter sent as freeType; the value chosen in changeFree is passed through unchanged.
     */
    private int isFree = 0;//是否免费课程
    private RelativeLayout searchBar;
    private TextView searchEd;
    /**
     * Kept so initContentView adds the divider decoration only once, even if it runs again.
     */
    SpacesItemDecoration spacesItemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mooclist_new;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        popFilterTab = view.findViewById(R.id.popFilterTab);
        smartRefreshLayout = view.findViewById(R.id.smartLayout);
        // The classic header and footer give the pull-down and pull-up indicators, and auto
        // load-more fires onLoadMore when the list reaches its end.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setEnableAutoLoadMore(true);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        searchBar = view.findViewById(R.id.search_bar);
        searchEd = view.findViewById(R.id.search_ed);
        // Created here so that initFilterBar, called later from subScribUI, can register its
        // callbacks on it.
        filterHelper = new PopFilterHelper(getContext());
    }

    private void initFilterBar() {
        // The adapter is built first so that filter callbacks which trigger a refresh find it in
        // place.
        initContentView();
        // Each filter callback stores the new choice and triggers a refresh, so the list restarts
        // at page 1 under the new filter.
        filterHelper.setDispatchEvent(new PopFilterHelper.DispatchEvent() {
            @Override
            public void commit(int index) {
                commitSort(index);
            }

            @Override
            public void changeCatogery(String category) {
                currentCatogery = category;
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void changeFree(int free) {
                isFree = free;
                smartRefreshLayout.autoRefresh();
            }
        });

        // Binds the helper to the tab view only after its callbacks are registered.
        filterHelper.initFilter(popFilterTab);

    }

    private void initContentView() {
        // Without a context, neither the adapter nor the layout manager is set up.
        if (getContext() == null) {
            return;
        }
        adapter = new CommonAdapter<MoocContentData.DataBean.ListBean>(getActivity(), R.layout.item_moocfg, moocContentList) {
            @Override
            protected void convert(ViewHolder holder, MoocContentData.DataBean.ListBean listBean, int position) {
                ImageView icon = holder.getView(R.id.icon);
                TextView title = holder.getView(R.id.title);
                TextView price_tv = holder.getView(R.id.price_tv);
                TextView numlook_tv = holder.getView(R.id.numlook_tv);
                TextView numfollow_tv = holder.getView(R.id.numfollow_tv);
                // The cover is loaded at 90x60 dp, converted to pixels for the loader.
                ImageLoaderUtils.getmIntance().loadImage(listBean.getMooc_album(), icon, new ImgParams.Builder().setOptiontype(3)
                        .setWidth(SizeUtils.dp2px(90))
                        .setHeight(SizeUtils.dp2px(60))
                        .build());

                // A price equal to the free label is shown in black; any other price text uses the
                // price color resource.
                if ("免费".equalsIgnoreCase(listBean.getShow_price())) {
                    price_tv.setText("免费");
                    price_tv.setTextColor(Color.parseColor("#000000"));
                } else {
                    price_tv.setText(listBean.getShow_price());
                    price_tv.setTextColor(mContext.getResources().getColor(R.color.price));
                }
                title.setText(listBean.getMooc_name());
                numfollow_tv.setText(new StringBuilder(listBean.getNum_follow()).append(" 人收藏"));
                numlook_tv.setText(new StringBuilder(listBean.getNum_visit()).append(" 人观看"));
                ConstraintLayout contentView = holder.getView(R.id.item_rl);
                // Tapping an item routes to the course detail screen with the course id as the
                // moocId extra.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mooc_id", listBean.getMooc_id());
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), icon, "album");
                        ARouter.getInstance().build("/cloud/mooc/detail")
                                .withString("moocId", listBean.getMooc_id())
                                .navigation(getActivity());

                    }
                });
            }
        };
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        if (spacesItemDecoration == null) {
            spacesItemDecoration = new SpacesItemDecoration(0, 1, Color.parseColor("#f2f2f2"));
            mRecyclerview.addItemDecoration(spacesItemDecoration);

        }

        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setLayoutManager(manager);
        // Tells RecyclerView that item changes don't alter its own size, so inserts don't force a
        // full relayout.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initFilterBar();
        // The ViewModel is scoped to this fragment and obtained before any request uses it.
        moocViewModel = ViewModelProviders.of(this).get(MoocViewModel.class);
        // The search keyword is read from the shared constant only here, and later requests reuse
        // this value.
        keyWords = ConstantSet.keyWord;
        searchEd.setText(keyWords + "");
        // Labels and the first page are requested independently; page 1 replaces whatever the list
        // holds.
        doGetLabel();
        currentPage = 1;
        doGetData(currentPage);
    }

    private void commitSort(int index) {
        // Index mapping: 0 is most visited descending, 1 is iid descending, and 2 and 3 sort the
        // price field ascending and descending. Any other index keeps the current sort but still
        // refreshes.
        switch (index) {
            case 0:
                currentOrderField = NUM_VISIT;
                currentSortFun = DESC;

                break;
            case 1:
                currentOrderField = IID;
                currentSortFun = DESC;
                break;
            case 2:
                currentOrderField = MOOC_MAX_PRICE;
                currentSortFun = ASC;
                break;
            case 3:
                currentOrderField = MOOC_MAX_PRICE;
                currentSortFun = DESC;
                break;
            default:
                break;


        }
        // autoRefresh runs the onRefresh handler in initEvent, which resets to page 1 and
        // refetches with the new sort.
        smartRefreshLayout.autoRefresh();

    }

    @SuppressLint("CheckResult")
    private void doGetLabel() {
        moocViewModel.fetchLable().subscribe(new Consumer<MoocType>() {
            @Override
            public void accept(MoocType result) throws Exception {
                // Labels reach the filter only when the status is 1 and the list is non-empty;
                // otherwise the current categories stay, and errors are only printed.
                if (result.status == 1) {
                    if (result.getData().isEmpty()) {
                        return;
                    }
                    filterHelper.refreshCatogery(result);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();

            }
        });
    }

    @SuppressLint("CheckResult")
    private void doGetData(int page) {
        // Filter fields are read at call time, so a change made before the response arrives
        // applies only to the next request.
        moocViewModel.getContentData(currentCatogery, keyWords, currentOrderField, currentSortFun, isFree, page).subscribe(new Consumer<MoocContentData>() {
            @Override
            public void accept(MoocContentData dataBean) throws Exception {

                // A response with any status other than 1 leaves both the list and currentPage
                // unchanged.
                if (1 == dataBean.getStatus()) {
                    // A refresh that finds no items clears the previous results; an empty
                    // load-more leaves the list untouched.
                    if (dataBean.getData() == null || dataBean.getData().getList().isEmpty()) {
                        if (page < 2) {
                            currentPage = 1;
                            moocContentList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // Page 2 or higher means load-more. currentPage advances only here, after a
                    // non-empty page arrives, so an empty or failed load-more asks for the same
                    // page again. Example: with currentPage 1 and 20 items shown, load-more
                    // requests page 2; 20 more items are inserted at positions 20 to 39, and
                    // currentPage becomes 2.
                    if (page >= 2) {//加载更多
                        currentPage++;
                        int startPos = moocContentList.size();
                        int addSize = dataBean.getData().getList().size();
                        moocContentList.addAll(dataBean.getData().getList());
                        adapter.notifyItemRangeInserted(startPos, addSize);

                    } else {
                        // A refresh replaces the whole list, so a full data-set change is
                        // signalled instead of a range.
                        currentPage = 1;
                        moocContentList.clear();
                        moocContentList.addAll(dataBean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }

                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();

            }
        });


    }

    @Override
    protected void initEvent() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is finished after 200 ms, independent of when the request completes.
                refreshLayout.finishLoadMore(200);
                // Asks for the page after the last one appended; currentPage itself moves only in
                // doGetData, on success.
                int moreIndex = currentPage + 1;
                doGetData(moreIndex);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(200);
                // Resetting here as well as in doGetData means a load-more started before the
                // response still counts from page 1.
                currentPage = 1;
                doGetData(currentPage);


            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search bar only navigates to the search route; searchEd is not edited in
                // this fragment.
                ARouter.getInstance().build(RouterPath.SearchPath).navigation(getContext());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the filter popup together with the fragment; the null check covers a fragment
        // whose view was never created.
        if (filterHelper != null) {
            filterHelper.closePopDialog();
        }
    }

}
