/*
 * Builds a three-part filter bar on a PopFilterTab: a sort dropdown, a category dropdown and a
 * free-course toggle. Both dropdown lists are RecyclerViews held by one PopFilter popup, and
 * switchTab chooses which one it shows. Each adapter highlights the row whose index matches a
 * stored selection field, and closePopDialog rebinds both adapters so a new choice shows at once.
 * Choices go to the host through DispatchEvent. Call initFilter before refreshCatogery, because
 * the category adapter is created there.
 */
package cn.solneza.com.mooc;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.MoocType;

import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.simplefilter.LinearItemImpl;
import com.solrinix.simplefilter.PopFilter;
import com.solrinix.simplefilter.PopFilterTab;
import com.solrinix.simplefilter.TextItemImpl;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PopFilterHelper {
    /**
     * Created in initCategoryFilter and rebound by closePopDialog and refreshCatogery; it stays
     * null until initFilter has run.
     */
    CommonAdapter catogeryAdapter;
    PopFilter popFilter;
    private Context mContext;
    private PopFilterTab filterTab;

    /**
     * Row order here must match the cases in commitSort, because the sort choice is passed around
     * only as a position.
     */
    List<String> sortList = new ArrayList<String>() {{
        add("最热");
        add("最新");
        add("价格升序");
        add("价格降序");
    }};

    private LinearItemImpl sortFilterTab;
    private RecyclerView sortFilterPop;


    private CommonAdapter sortAdapter;

    private TextItemImpl freeFilterTab;
    private LinearItemImpl categoryFilterTab;
    private RecyclerView categoryFilterPop;

    /**
     * Kept in step with the category tab label on each click, and also used as the label when the
     * tab is first built.
     */
    private String currentCatogeryName = "全部分类";

    //记录当前选中位置
    private int currentSort = 0;

    /**
     * The category adapter is given this same list, so refreshCatogery clears and refills it
     * instead of replacing it.
     */
    private List<MoocType.DataBean> moocTypeList = new ArrayList<>();
    /**
     * Index into moocTypeList, not a category id; 0 is the "all" entry that refreshCatogery puts
     * first.
     */
    private int currentCatogery = 0;
    /**
     * Holds 0 or 1 and flips on each press of the free-course button.
     */
    private int isFree = 0;
    private DispatchEvent dispatchEvent;

    /**
     * Only stores the context; nothing is built until initFilter is called.
     */
    public PopFilterHelper(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化过滤栏
     */
    public void initFilter(PopFilterTab filterTab) {
        // Stored before initFilterItem, since every init method adds its item to this tab.
        this.filterTab = filterTab;
        filterTab.setTabClick(new PopFilterTab.OnTabClick() {
            @Override
            public void onClick(int direction, boolean isShowPop) {
                switchPop(direction, isShowPop);
            }
        });
        filterTab.setPopViewListener(new PopFilterTab.OnPopViewListener() {
            @Override
            public void onDismiss() {
                closePopDialog();
            }
        });

        // This must run before initPopDialog, because PopFilter is built from the two
        // RecyclerViews that the init methods create.
        initFilterItem();
        initPopDialog();
    }

    /**
     * 切换过滤项
     */
    private void switchPop(int direction, boolean isShowPop) {
        // Tab clicks before initPopDialog has run are ignored.
        if (popFilter == null) return;
        // The popup is opened first, and switchTab then picks its content. If the popup is already
        // open, only the content changes.
        showPopDialog();
        popFilter.switchTab(direction, isShowPop);
    }

    /**
     * 关闭Pop弹框
     */
    public void closePopDialog() {
        // Also reached from the tab's own dismiss callback, so the isShowing check stops a second
        // dismiss.
        if (popFilter != null && popFilter.isShowing()) {
            popFilter.dismiss();
        }
        // Rebinding calls convert again, which recolours rows from currentSort and
        // currentCatogery.
        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }
        if (catogeryAdapter != null) {
            catogeryAdapter.notifyDataSetChanged();
        }

    }

    private void initPopDialog() {
        // The order of the two views passed here matches the order in which the sort and category
        // items were added to the tab.
        popFilter = new PopFilter(mContext, sortFilterPop, categoryFilterPop);
        popFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the pressed look on the tab however the popup closed, whether by a pick,
                // an outside touch or closePopDialog.
                if (filterTab != null) {
                    filterTab.clearClickStatus();
                }
            }
        });
    }

    /**
     * 显示Pop弹框
     */
    private void showPopDialog() {
        if (popFilter == null) return;
        if (filterTab == null) return;
        // Without this check, a second tab click while open would show the popup again instead of
        // just switching content.
        if (popFilter.isShowing()) return;
        popFilter.showAsDropDown(filterTab);
    }

    private void initFilterItem() {
        //初始化 排序 分类 免费课程
        initSortFilter();
        initCategoryFilter();
        initFreeFilter();
        // Called after all three items are added, so the tab builds with sort, then category, then
        // the free button.
        filterTab.onCreate();
    }


    private void initSortFilter() {
        //初始化显示条目
        sortFilterTab = new LinearItemImpl(mContext);
        sortFilterTab.setTextColor(mContext.getResources().getColor(R.color.cr9999)
                , mContext.getResources().getColor(R.color.mainColor));
        sortFilterTab.setShape(mContext.getResources().getDrawable(R.drawable.shape_textview_tags_bg),
                mContext.getResources().getDrawable(R.drawable.indicator_selected));
        sortFilterTab.setDrawableIcon(mContext.getResources().getDrawable(R.mipmap.filter_down),
                mContext.getResources().getDrawable(R.mipmap.filter_up), 8f);
        // Matches the default currentSort of 0.
        sortFilterTab.setCurrentText("最热");
        filterTab.addFilterItem(sortFilterTab);

        //初始化Adapter
        sortFilterPop = new RecyclerView(mContext);
        sortFilterPop.setBackground(mContext.getResources().getDrawable(R.drawable.popview_bg));
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A 16dp margin on all sides; the category list has no margins.
        frameLayoutParams.setMargins(SizeUtils.dp2px(16), SizeUtils.dp2px(16)
                , SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        sortFilterPop.setLayoutParams(frameLayoutParams);

        // Wraps sortList directly, so the four rows never change.
        sortAdapter = new CommonAdapter<String>(mContext, R.layout.item_mooclist_catogery_ly, sortList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView title = (TextView) viewHolder.getView(R.id.title);
                title.setText(item);
                title.setTextColor(title.getResources().getColor(R.color.banner_border));
                // Each row is reset to the normal colour first. Without that, recycled views would
                // keep the highlight from another row.
                if (currentSort == position) {
                    title.setTextColor(title.getResources().getColor(R.color.mainColor));
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //提交数据
                        commitSort(position);
                        // Updated after commitSort and before closePopDialog. The rebind then
                        // highlights the new row, while commitSort only needs the position it is
                        // given.
                        currentSort = position;
                        //重新刷新数据
                        closePopDialog();
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sortFilterPop.setLayoutManager(linearLayoutManager);
        sortFilterPop.setAdapter(sortAdapter);
    }

    private void commitSort(int position) {
        // Sets the tab label from the position. Any value outside 0 to 3 leaves the label
        // unchanged but is still passed to commit.
        switch (position) {
            case 0:
                sortFilterTab.setCurrentText("最热");
                break;
            case 1:
                sortFilterTab.setCurrentText("最新");
                break;
            case 2:
                sortFilterTab.setCurrentText("价格升序");
                break;
            case 3:
                sortFilterTab.setCurrentText("价格降序");
                break;
            default:
                break;
        }
        // Sends the raw sort index, e.g. 2 for ascending price, not a label or key.
        if (dispatchEvent != null) {
            dispatchEvent.commit(position);
        }
    }

    private void initCategoryFilter() {
        categoryFilterTab = new LinearItemImpl(mContext);
        categoryFilterTab.setTextColor(mContext.getResources().getColor(R.color.cr9999)
                , mContext.getResources().getColor(R.color.mainColor));
        categoryFilterTab.setShape(mContext.getResources().getDrawable(R.drawable.shape_textview_tags_bg),
                mContext.getResources().getDrawable(R.drawable.indicator_selected));
        categoryFilterTab.setCurrentText(currentCatogeryName);
        categoryFilterTab.setDrawableIcon(mContext.getResources().getDrawable(R.mipmap.filter_down),
                mContext.getResources().getDrawable(R.mipmap.filter_up), 8f);
        filterTab.addFilterItem(categoryFilterTab);

        //初始化Adapter
        categoryFilterPop = new RecyclerView(mContext);
        categoryFilterPop.setBackground(mContext.getResources().getDrawable(R.drawable.popview_bg));
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width with no margins, unlike the sort list.
        categoryFilterPop.setLayoutParams(frameLayoutParams);
        catogeryAdapter = new CommonAdapter<MoocType.DataBean>(mContext,
                R.layout.item_mooclist_catogery_ly, moocTypeList) {
            @Override
            protected void convert(ViewHolder viewHolder, MoocType.DataBean item, int position) {
                TextView title = (TextView) viewHolder.getView(R.id.title);
                title.setText(item.getTag_item_name());
                title.setTextColor(title.getResources().getColor(R.color.banner_border));
                // Highlighting depends on position, so after refreshCatogery the same index stays
                // highlighted even if the list now holds other items.
                if (currentCatogery == position) {
                    title.setTextColor(title.getResources().getColor(R.color.mainColor));
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For the "all" entry this is an empty string, which the listener receives
                        // as is.
                        String categoryId = item.getTag_item_id();
                        currentCatogeryName = item.getTag_item_name();
                        categoryFilterTab.setCurrentText(item.getTag_item_name());
                        // The popup closes before the listener is called, so the new highlight and
                        // tab text are already set when changeCatogery runs.
                        currentCatogery = position;
                        //重新刷新数据
                        closePopDialog();
                        if (dispatchEvent != null) {
                            dispatchEvent.changeCatogery(categoryId);
                        }
                    }
                });

            }
        };

        // Categories are laid out in two columns, growing downward.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        categoryFilterPop.setLayoutManager(gridLayoutManager);

        categoryFilterPop.setAdapter(catogeryAdapter);


    }

    public void refreshCatogery(MoocType moocType) {
        // Throws if called before initFilter, because catogeryAdapter is still null then.
        moocTypeList.clear();
        moocTypeList.addAll(moocType.getData());
        MoocType.DataBean dataBean = new MoocType.DataBean();
        dataBean.setTag_item_id("");
        dataBean.setTag_item_name("全部分类");
        // Inserted at index 0 after the fetched data, e.g. three fetched types become four rows
        // with "all" first.
        moocTypeList.add(0, dataBean);
        catogeryAdapter.notifyDataSetChanged();

    }

    private void initFreeFilter() {
        freeFilterTab = new TextItemImpl(mContext);
        freeFilterTab.setCurrentTextColor(mContext.getResources().getColor(R.color.cr9999));
        freeFilterTab.setBackgroundColor(Color.WHITE);
        //设置按钮
        freeFilterTab.setCurrentText("免费课程");
        freeFilterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles both the look and the flag. The new value, 1 when turned on and 0 when
                // turned off, is what changeFree receives.
                if (isFree == 1) {
                    freeFilterTab.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    freeFilterTab.setCurrentTextColor(mContext.getResources().getColor(R.color.cr9999));
                    isFree = 0;
                } else {
                    freeFilterTab.setBackgroundColor(mContext.getResources().getColor(R.color.crf2f2));
                    freeFilterTab.setCurrentTextColor(mContext.getResources().getColor(R.color.crA07DBD));
                    isFree = 1;
                }
                // Any open dropdown closes when the toggle is pressed.
                closePopDialog();
                if (dispatchEvent != null) {
                    dispatchEvent.changeFree(isFree);
                }
            }
        });
        // Added with addOtherFilterItem instead of addFilterItem, because it has no dropdown and
        // acts on click alone.
        filterTab.addOtherFilterItem(freeFilterTab);

    }


    public void setDispatchEvent(DispatchEvent dispatchEvent) {
        this.dispatchEvent = dispatchEvent;
    }

    /**
     * Callbacks run on the click thread after the helper's own state and labels are updated. Any
     * of them is skipped while no listener is set.
     */
    public interface DispatchEvent {
        //切换课程筛选
        void changeCatogery(String typeId);

        //切换排序
        void commit(int position);


        //切换免费课程
        void changeFree(int isFree);

    }

}
