/*
 * Runs a single category filter tab with a drop-down popup list of major directions and reports
 * the chosen direction key through the DispatchEvent callback. setUpData builds the tab item, the
 * RecyclerView list and the popup, in that order. The tab's clicks open or close the popup, and
 * choosing a row updates the tab text and the highlight, then dispatches that row's key.
 * currentCatogery holds the highlighted position; setOriginalData resets it to 0, and the
 * adapter's rebinding shows it. The direction list is held by reference and not copied, so changes
 * made by the caller to the same list object show here.
 */
package cn.solneza.com.version3.major;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.version3.pojo.major.MajorDirectionWrapper;

import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.simplefilter.LinearItemImpl;
import com.solrinix.simplefilter.PopFilter;
import com.solrinix.simplefilter.PopFilterTab;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MajorTagHelper {

    private Context mContext;
    private PopFilterTab filterTab;
    private RecyclerView categoryFilterPop;
    private LinearItemImpl categoryFilterTab;
    private String currentCatogeryName = "全部分类"; // 当前的课程名称
    /**
     * Position of the highlighted row in majorDirectionWrapperList. Every row is redrawn against
     * it whenever the adapter is notified.
     */
    private int currentCatogery = 0; // 表示这是第几个，key以列表的形式传递
    private ArrayMap<String, String> directionMap;
    private List<MajorDirectionWrapper> majorDirectionWrapperList;
    PopFilter popFilter;
    CommonAdapter catogeryAdapter;
    private SparseArray majorLevel;
    public interface DispatchEvent {
        void changeCatogery(String catogeryId);
    }

    private DispatchEvent dispatchEvent;

    public MajorTagHelper(Context context) {
        mContext = context;
    }

    /**
     * Must be called before setUpData, which uses filterTab. Tab clicks go to switchPop, and the
     * tab's own dismiss goes to closePopDialog.
     */
    public void initFilter(PopFilterTab popFilterTab) {
        this.filterTab = popFilterTab;
        filterTab.setTabClick(new PopFilterTab.OnTabClick() {
            @Override
            public void onClick(int position, boolean isShow) {
                MajorTagHelper.this.switchPop(position, isShow);
            }
        });
        filterTab.setPopViewListener(new PopFilterTab.OnPopViewListener() {
            @Override
            public void onDismiss() {
                MajorTagHelper.this.closePopDialog();
            }
        });
    }

    /**
     * The list must have at least one entry: entry 0 becomes the tab's text and is dispatched at
     * once. The order matters: the pop list is built in initFilterItem, and initPopDialog needs
     * it.
     */
    public void setUpData(List<MajorDirectionWrapper> datas) {
        // 初始化所有数据
        this.majorDirectionWrapperList = datas;
        initFilterItem();
        initPopDialog();
    }

    /**
     * 初始化 tab
     */
    private void initFilterItem() {
        filterTab.setTabViewGravity(Gravity.LEFT);
        initCategoryFilter();
        // Runs after the item is added, so the tab is built with the category item in it.
        filterTab.onCreateSingle();
    }

    private void initPopDialog() {
        popFilter = new PopFilter(mContext, categoryFilterPop);
        // 设置pop边缘
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        popFilter.setPopfilterMagin(layoutParams);
        // Being outside-touchable and focusable lets a tap outside or the back key close the
        // popup, and the dismiss listener below then resets the tab.
        popFilter.setOutsideTouchable(true);
        popFilter.setFocusable(true);
        // 设置pop消失的监听
        popFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (filterTab != null) {
                    // Clears the tab's pressed state however the popup closes.
                    filterTab.clearClickStatus();
                }
            }
        });
    }

    /**
     * Works as a toggle: a click while the popup is open only closes it. Otherwise the popup opens
     * below the tab and is told which tab position was clicked.
     */
    private void switchPop(int position, boolean isShow) {
        if (popFilter == null) return;
        if (popFilter.isShowing()) {
            closePopDialog();
        } else {
            showPopDialog();
            popFilter.switchTab(position, isShow);
        }
    }

    /**
     * 关闭pop dialog
     */
    public void closePopDialog() {
        // Safe to call when the popup is missing or already closed. The adapter refresh below
        // still runs, so the highlight redraws to match currentCatogery.
        if (popFilter != null && popFilter.isShowing()) {
            popFilter.dismiss();
        }
        //还原
        if (null != catogeryAdapter) {
            catogeryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示pop dialog
     */
    private void showPopDialog() {
        if (popFilter == null) return;
        if (filterTab == null) return;
        popFilter.showAsDropDown(filterTab);
    }

    /**
     * 分类选项
     */
    private void initCategoryFilter() {
        categoryFilterTab = new LinearItemImpl(mContext);
        categoryFilterTab.setTextColor(mContext.getResources().getColor(R.color.cr3333), mContext.getResources().getColor(R.color.cr3333));
        // 默认展示第一个
        categoryFilterTab.setCurrentText(majorDirectionWrapperList.get(0).getValue());
        categoryFilterTab.setDrawableIcon(mContext.getResources().getDrawable(R.drawable.major_expand), mContext.getResources().getDrawable(R.drawable.major_up), 12);
        categoryFilterTab.setTextSize(21);
        filterTab.addFilterItem(categoryFilterTab);

        if (dispatchEvent != null) {
            // Sends the first key when the filter is built, so the content loaded matches the text
            // shown. It only fires if setDispatchEvent was called first.
            dispatchEvent.changeCatogery(majorDirectionWrapperList.get(0).getKey()); // 同时派发一个点击事件，保证数据的一致
        }

        categoryFilterPop = new RecyclerView(mContext);
        categoryFilterPop.setBackground(mContext.getResources().getDrawable(R.drawable.popview_radius_bg));
        // 重新按设置宽高
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryFilterPop.setLayoutParams(params);

        catogeryAdapter = new CommonAdapter<MajorDirectionWrapper>(mContext, R.layout.item_mooclist_catogery_ly, majorDirectionWrapperList) {
            @Override
            protected void convert(ViewHolder holder, final MajorDirectionWrapper moocTypeListBean, final int position) {
                TextView title = holder.getView(R.id.title);
                title.setText(moocTypeListBean.getValue());
                // Bound rows are reused, so each bind first sets the normal color and then
                // highlights only the current position; otherwise old highlights would stay.
                title.setTextColor(title.getResources().getColor(R.color.banner_border));
                if (currentCatogery == position) {
                    title.setTextColor(title.getResources().getColor(R.color.cr3333));
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String moocListKey = moocTypeListBean.getKey(); // 列表接口需要的数据key
                        currentCatogeryName = moocTypeListBean.getValue(); // 当前 课程的名字
                        categoryFilterTab.setCurrentText(moocTypeListBean.getValue());
                        // Stored before closePopDialog, because closing refreshes the adapter and
                        // redraws the highlight from this value.
                        currentCatogery = position;
                        closePopDialog();
                        if (dispatchEvent != null) { // 需要和视图之间同步
                            dispatchEvent.changeCatogery(moocListKey);
                        }
                    }
                });
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        categoryFilterPop.setLayoutManager(gridLayoutManager);
        categoryFilterPop.setAdapter(catogeryAdapter);

    }

    public void setOriginalData() {
        // A non-null, non-empty list means setUpData has run, so the adapter and the tab item used
        // below exist. The first entry also needs a key and a name to reset to.
        if (majorDirectionWrapperList == null || majorDirectionWrapperList.isEmpty()) return;
        if (TextUtils.isEmpty(majorDirectionWrapperList.get(0).getKey())) return;
        if (TextUtils.isEmpty(majorDirectionWrapperList.get(0).getValue())) return;
        // 恢复到默认，恢复到第一个
        currentCatogery = 0;
        catogeryAdapter.notifyDataSetChanged();
        categoryFilterTab.setCurrentText(majorDirectionWrapperList.get(0).getValue());
        if (dispatchEvent != null) {
            dispatchEvent.changeCatogery(majorDirectionWrapperList.get(0).getKey()); // 默认数据先查询第一个
        }
    }

    public void setFilterTabContent(String key) {
        for (int index = 0, length = majorDirectionWrapperList.size(); index < length; index++) {
            // Compares keys without regard to case and changes only the tab text. currentCatogery
            // stays the same, and a key that matches nothing leaves the tab as it is.
            if (key.equalsIgnoreCase(majorDirectionWrapperList.get(index).getKey())) {
                if (categoryFilterTab != null) {
                    categoryFilterTab.setCurrentText(majorDirectionWrapperList.get(index).getValue());
                }
            }
        }
    }

    public void setDispatchEvent(DispatchEvent dispatchEvent) {
        this.dispatchEvent = dispatchEvent;
    }


    public void refreshCatogery(List<MajorDirectionWrapper> list) {
        // Empties and refills the list in place, and that list is the one the adapter shows. It
        // needs setUpData to have run first, so that the list and the adapter exist.
        this.majorDirectionWrapperList.clear();
        this.majorDirectionWrapperList.addAll(list);
        catogeryAdapter.notifyDataSetChanged();
    }


}
