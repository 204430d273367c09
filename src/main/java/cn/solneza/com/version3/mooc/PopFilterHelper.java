/*
 * Builds a three-tab drop-down filter bar for a course list: a sort tab, a category tab and an
 * "other" tab. Each tab has a content view, and one PopFilter popup shows that content beneath the
 * tab bar. initFilter must run first: it wires the tab clicks, creates the three tab items and
 * their content views, and then builds the PopFilter from those views. Selection state lives in
 * fields that the list adapters read when binding rows, so the chosen row is highlighted. Choices
 * are reported through the optional DispatchEvent callback.
 */
package cn.solneza.com.version3.mooc;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

import mehdi.sakout.fancybuttons.FancyButton;

public class PopFilterHelper {
    private Context mContext;
    /**
     * Single popup shared by all three tabs. It stays null until initPopDialog runs, and switchPop
     * and showPopDialog do nothing while it is null.
     */
    PopFilter popFilter; // 分类弹框
    private PopFilterTab filterTab;
    private LinearItemImpl sortFilterTab;
    private TextItemImpl freeFilterTab;
    private LinearItemImpl categoryFilterTab;

    private RecyclerView sortFilterPop;
    private RecyclerView categoryFilterPop;
    private RecyclerView otherFilterPop;
    private View otherFilterView;
    private FancyButton mClearFb;
    private FancyButton mComformFb;
    private LinearItemImpl otherFilterTab;
    private CommonAdapter sortAdapter, otherAdapter;
    CommonAdapter catogeryAdapter;

    /**
     * Order matters: a row's index here is what commitSort maps back to a tab label and what
     * DispatchEvent.commit receives, 0 through 4.
     */
    List<String> sortList = new ArrayList<String>() {
        {
            add("推荐");
            add("最热");
            add("最新");
            add("价格升序");
            add("价格降序");
        }
    }; //垂直排序方式
    /**
     * Label for the category tab. It starts as the all-categories text and is replaced by the name
     * of each tapped category.
     */
    private String currentCatogeryName = "全部分类";
    /**
     * Starts at 0, matching the initial sort tab text set in initSortFilter.
     */
    private int currentSort = 0;//垂直排序,当前选中的position
    /**
     * The same list object is handed to catogeryAdapter, so refreshCatogery edits it in place
     * instead of assigning a new list.
     */
    private List<MoocType.DataBean> moocTypeList = new ArrayList<>();  //catogery 数据列表
    /**
     * Index into moocTypeList. After refreshCatogery, 0 is the prepended all-categories entry.
     */
    private int currentCatogery = 0; //catogery 当前选中的position

    List<String> otherList = new ArrayList<String>() {
        {
            add("免费课程");
        }
    }; //其他筛选项
    /**
     * -1 means nothing is chosen: no row position equals -1, so every row draws in the unselected
     * colour. This value is what commitOtherSort reports.
     */
    private int otherCurrentSort = -1;//其他,当前选中的position
    /**
     * Read and toggled only by the click handler in initFreeFilter.
     */
    private int isFree = 0; //0:全部 1:免费
    /**
     * Optional listener. Every dispatch site checks it for null, so events are dropped silently
     * until it is set.
     */
    private DispatchEvent dispatchEvent;
    
    public PopFilterHelper(Context context) {
        mContext = context;
    }


    /**
     * Must be called before anything else in this class. initFilterItem has to run before
     * initPopDialog, because PopFilter's constructor receives sortFilterPop, categoryFilterPop and
     * otherFilterView, and those fields are only assigned inside the init*Filter methods.
     */
    public void initFilter(PopFilterTab tab) {
        filterTab = tab;
        filterTab.setTabClick(new PopFilterTab.OnTabClick() {
            @Override public void onClick(int position, boolean isClick) {
                switchPop(position, isClick);
            }
        });
        // When the tab bar reports a dismissal, the popup is closed and the lists are rebound.
        filterTab.setPopViewListener(new PopFilterTab.OnPopViewListener() {
            @Override public void onDismiss() {
                closePopDialog();
            }
        });
        initFilterItem();
        initPopDialog();
    }


    /**
     * Opens the popup if it is hidden, then tells PopFilter which tab's content to show. The
     * position and isClick values pass through unchanged.
     */
    private void switchPop(int position, boolean isClick) {
        if (popFilter == null) {
            return;
        }
        showPopDialog();
        popFilter.switchTab(position, isClick);
    }

    /**
     * Notifying the sort and category adapters makes every row rebind, so the highlight follows
     * the currentSort or currentCatogery value set just before this call. otherAdapter is not
     * refreshed here; it redraws itself on its own row clicks.
     */
    public void closePopDialog() {
        if (popFilter != null) {
            if (popFilter.isShowing()) {
                popFilter.dismiss();
            }
        }

        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }

        if (catogeryAdapter != null) {
            catogeryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The dismiss listener clears the tab bar's click state, so no tab stays marked open once the
     * popup goes away.
     */
    private void initPopDialog() {
        popFilter = new PopFilter(mContext, sortFilterPop, categoryFilterPop,otherFilterView);
        popFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                if (filterTab != null) {
                    filterTab.clearClickStatus();
                }
            }
        });
    }

    private void showPopDialog() {
        if (popFilter == null) {
            return;
        }
        if (filterTab == null) {
            return;
        }
        // This check means that tapping another tab while the popup is open only swaps the content
        // through switchTab, without showing the popup a second time.
        if (popFilter.isShowing()) {
            return;
        }

        popFilter.showAsDropDown(filterTab);
    }


    /**
     * Items are added in the order sort, category, other, which is the same order their views are
     * passed to PopFilter. onCreate is called only after all three items have been added.
     */
    private void initFilterItem() {
        initSortFilter();
        initCategoryFilter();
        initOtherFilter();

        filterTab.onCreate();
    }


    private void initSortFilter() {
        sortFilterTab = new LinearItemImpl(mContext);
        sortFilterTab.setTextColor(mContext.getResources().getColor(R.color.cr6666), mContext.getResources().getColor(R.color.cr3333));
        sortFilterTab.setShape(mContext.getResources().getDrawable(R.drawable.shape_textview_tags_bg), mContext.getResources().getDrawable(R.drawable.indicator_selected));
        sortFilterTab.setDrawableIcon(mContext.getResources().getDrawable(R.drawable.mooc_expand), mContext.getResources().getDrawable(R.drawable.mooc_up), 2);
        // Matches sortList entry 0 and the initial currentSort of 0.
        sortFilterTab.setCurrentText("推荐");
        filterTab.addFilterItem(sortFilterTab);
        sortFilterPop = new RecyclerView(mContext);
        sortFilterPop.setBackground(mContext.getResources().getDrawable(R.drawable.popview_bg));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortFilterPop.setLayoutParams(layoutParams);
        // The 16dp padding is converted to pixels with SizeUtils, the same as in the other two
        // lists.
        sortFilterPop.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));

        // Each row first gets the default colour, then is recoloured when its position equals
        // currentSort. Because of this reset, a recycled row never keeps a stale highlight.
        sortAdapter = new CommonAdapter<String>(mContext, R.layout.item_mooclist_catogery_ly, sortList) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                TextView title = holder.getView(R.id.title);
                title.setText(s);
                title.setTextColor(title.getResources().getColor(R.color.banner_border));
                if (currentSort == position) {
                    title.setTextColor(title.getResources().getColor(R.color.cr3333));
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping row 3 sets the tab text to sortList's entry 3, calls commit(3)
                        // and stores 3. closePopDialog then rebinds the rows so row 3 is
                        // highlighted.
                        commitSort(position);
                        currentSort = position;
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


    /**
     * Repeats the labels of sortList by index, so the two must be edited together. A position
     * outside 0 to 4 leaves the tab text unchanged but is still dispatched.
     */
    private void commitSort(int position) {
        switch (position) {
            case 0:
                sortFilterTab.setCurrentText("推荐");
                break;
            case 1:
                sortFilterTab.setCurrentText("最热");
                break;
            case 2:
                sortFilterTab.setCurrentText("最新");
                break;
            case 3:
                sortFilterTab.setCurrentText("价格升序");
                break;
            case 4:
                sortFilterTab.setCurrentText("价格降序");
                break;
        }

        if (dispatchEvent!= null) {
            dispatchEvent.commit(position);
        }

    }

    private void initCategoryFilter() {
        categoryFilterTab = new LinearItemImpl(mContext);
        categoryFilterTab.setTextColor(mContext.getResources().getColor(R.color.cr6666), mContext.getResources().getColor(R.color.cr3333));
        categoryFilterTab.setShape(mContext.getResources().getDrawable(R.drawable.shape_textview_tags_bg), mContext.getResources().getDrawable(R.drawable.indicator_selected));
        // Uses the current field value, which is the all-categories text at setup time.
        categoryFilterTab.setCurrentText(currentCatogeryName);
        categoryFilterTab.setDrawableIcon(mContext.getResources().getDrawable(R.drawable.mooc_expand), mContext.getResources().getDrawable(R.drawable.mooc_up), 2);
        filterTab.addFilterItem(categoryFilterTab);

        categoryFilterPop = new RecyclerView(mContext);
        categoryFilterPop.setBackground(mContext.getResources().getDrawable(R.drawable.popview_bg));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryFilterPop.setLayoutParams(layoutParams);
        categoryFilterPop.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        // Bound to moocTypeList, which stays empty, and the grid therefore shows nothing, until
        // refreshCatogery fills it.
        catogeryAdapter = new CommonAdapter<MoocType.DataBean>(mContext, R.layout.item_mooclist_catogery_ly,
                moocTypeList) { //catogery 列表
            @Override
            protected void convert(ViewHolder holder, final MoocType.DataBean moocTypeListBean, final int position) {
                TextView title = holder.getView(R.id.title);
                title.setText(moocTypeListBean.getTag_item_name());
                title.setTextColor(title.getResources().getColor(R.color.banner_border));
                if (currentCatogery == position) {
                    title.setTextColor(title.getResources().getColor(R.color.cr3333));
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is sent exactly as stored on the bean, including the id that
                        // refreshCatogery gives the prepended entry.
                        String catogeryId = moocTypeListBean.getTag_item_id();
                        currentCatogeryName = moocTypeListBean.getTag_item_name();
                        categoryFilterTab.setCurrentText(moocTypeListBean.getTag_item_name()); //设置当前选中项

                        // Set before closePopDialog, because that call rebinds the grid and reads
                        // this value to pick the highlighted cell.
                        currentCatogery = position;
                        closePopDialog();

                        if (dispatchEvent!= null) {
                            dispatchEvent.changeCatogery(catogeryId);
                        }


                    }
                });
            }
        };

        // Two-column grid. The orientation constant comes from LinearLayoutManager, and
        // GridLayoutManager inherits it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryFilterPop.setLayoutManager(gridLayoutManager);
        categoryFilterPop.setAdapter(catogeryAdapter);
    }

    /**
     * catogery的tag列表
     */
    public void refreshCatogery(MoocType data) {
        // Requires initFilter to have run first, because catogeryAdapter is created there.
        // data.getData() must not be null, since addAll on null throws.
        moocTypeList.clear();
        moocTypeList.addAll(data.getData());

        MoocType.DataBean allbean = new MoocType.DataBean();
        allbean.setTag_item_id("");
        allbean.setTag_item_name("全部分类");
        // Inserting at index 0 shifts every loaded item by one. For example, with three loaded
        // items the list becomes all-categories, then items 1 to 3 at positions 1 to 3.
        // currentCatogery is kept as a plain index.
        moocTypeList.add(0,allbean);
        catogeryAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化其他菜单
     */
    private void initOtherFilter() {
        otherFilterTab = new LinearItemImpl(mContext);
        otherFilterTab.setTextColor(mContext.getResources().getColor(R.color.cr6666), mContext.getResources().getColor(R.color.cr3333));
        otherFilterTab.setShape(mContext.getResources().getDrawable(R.drawable.shape_textview_tags_bg), mContext.getResources().getDrawable(R.drawable.indicator_selected));
        otherFilterTab.setDrawableIcon(mContext.getResources().getDrawable(R.drawable.mooc_expand), mContext.getResources().getDrawable(R.drawable.mooc_up), 2);
        otherFilterTab.setCurrentText("筛选");
        filterTab.addFilterItem(otherFilterTab);
        otherFilterView = LayoutInflater.from(mContext).inflate(R.layout.filter_item_other, null);
        otherFilterPop = otherFilterView.findViewById(R.id.recyclerview);
        mClearFb = otherFilterView.findViewById(R.id.clear_fb);
        mComformFb = otherFilterView.findViewById(R.id.comform_fb);
        // Clear resets the choice to -1, redraws the rows, and then reports -1 and closes, all in
        // one tap.
        mClearFb.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                otherCurrentSort = -1;
                otherAdapter.notifyDataSetChanged();
                commitOtherSort();

            }
        });
        // Confirm reports whatever row is currently chosen, or -1 if none, and closes the popup.
        mComformFb.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                commitOtherSort();
            }
        });
        otherFilterPop.setBackground(mContext.getResources().getDrawable(R.drawable.popview_bg));
        // Uses LinearLayout params, unlike the FrameLayout params given to the other two lists.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherFilterPop.setLayoutParams(layoutParams);
        otherFilterPop.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));

        // Unlike the sort list, a tap here only moves the local selection and redraws. Nothing is
        // dispatched until confirm or clear. Example: tap row 0, then confirm, and commitOther(0)
        // fires.
        otherAdapter = new CommonAdapter<String>(mContext, R.layout.item_mooclist_catogery_ly,
                otherList) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                TextView title = holder.getView(R.id.title);
                title.setText(s);
                title.setTextColor(title.getResources().getColor(R.color.banner_border));
                if (otherCurrentSort == position) {
                    title.setTextColor(title.getResources().getColor(R.color.cr3333));
                }else {
                    title.setTextColor(title.getResources().getColor(R.color.cr9999));
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherCurrentSort = position;
                        otherAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        otherFilterPop.setLayoutManager(linearLayoutManager);
        otherFilterPop.setAdapter(otherAdapter);
    }

    /**
     * 筛选：提交事件
     */
    private void commitOtherSort() {
        if (dispatchEvent!= null) {
            dispatchEvent.commitOther(otherCurrentSort);
        }
        closePopDialog();
    }


    /**
     * 免费课程筛选
     */
    @Deprecated
    private void initFreeFilter() {
        freeFilterTab = new TextItemImpl(mContext);
        freeFilterTab.setCurrentTextColor(mContext.getResources().getColor(R.color.cr9999));
        freeFilterTab.setBackgroundColor(Color.WHITE);
        freeFilterTab.setCurrentText("免费课程");
        freeFilterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFree == 1) {
                    freeFilterTab.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    freeFilterTab.setCurrentTextColor(mContext.getResources().getColor(R.color.cr9999));
                    isFree = 0;
                }else {
                    freeFilterTab.setBackgroundColor(mContext.getResources().getColor(R.color.crf2f2));
                    freeFilterTab.setCurrentTextColor(mContext.getResources().getColor(R.color.crA07DBD));
                    isFree = 1;
                }
                closePopDialog();

                if (dispatchEvent != null) {
                    dispatchEvent.changeFree(isFree);
                }
            }
        });
        filterTab.addOtherFilterItem(freeFilterTab);
    }

    /**
     * Can be set at any time, because each handler reads the field only when it fires.
     */
    public void setDispatchEvent(DispatchEvent dispatchEvent) {
        this.dispatchEvent = dispatchEvent;
    }

    /**
     * changeCatogery receives a category id, commit receives a sort index from 0 to 4, commitOther
     * receives an index in otherList or -1, and changeFree receives 0 or 1.
     */
    public interface DispatchEvent{
        void changeCatogery(String catogeryId);
        void commit(int sortState);
        void commitOther(int otherState);
        void changeFree(int isFree);
    }
}
