/*
 * A popup that shows task packages and their items as an expandable list built from a
 * TaskPackageBean. Either constructor inflates the layout, makes the window focusable with a
 * transparent background so that touches outside close it, and builds the list once. showDialog
 * only refreshes and expands the adapter. Item taps are forwarded to the ItemChooseCallBack set
 * through setItemCallBack.
 */
package cn.solneza.com.newstudy;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.newstudy.controller.TaskAdapterV2;
import cn.solneza.com.newstudy.inter.ItemChooseCallBack;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class TopWindowDialogV2 extends PopupWindow {

    Context mContext;
    private RecyclerView mPackageRv;
    TaskPackageBean packageListBean;
    private TaskAdapterV2 adapter;
    private ItemChooseCallBack itemCallBack;
    /**
     * Reused across initRecyclerView calls. It is cleared before being refilled, and the adapter
     * is built on this same list object.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();

    public TopWindowDialogV2(Context mContext, TaskPackageBean packageListBean) {
        super(mContext);
        this.mContext = mContext;
        this.packageListBean = packageListBean;
        // A fixed 400 dp height, converted to pixels for the screen density. The second
        // constructor takes width and height as arguments instead.
        setHeight(SizeUtils.dp2px(400));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // PopupWindow needs a background for outside touches to dismiss it on older Android
        // versions, so a transparent one is set.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = LayoutInflater.from(mContext).inflate(R.layout.ab_pop_package, null, false);
        mPackageRv = view.findViewById(R.id.package_rv);
        setContentView(view);
        initRecyclerView("", "");
    }


    public TopWindowDialogV2(Context mContext, TaskPackageBean packageListBean, int width, int height) {
        super(width, height);
        this.mContext = mContext;
        this.packageListBean = packageListBean;
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = LayoutInflater.from(mContext).inflate(R.layout.ab_pop_package, null, false);
        mPackageRv = view.findViewById(R.id.package_rv);
        setContentView(view);
        initRecyclerView("", "");
    }

    private void initRecyclerView(String packageId, String itemId) {
        // Any of these early returns leaves adapter null, and showDialog then does nothing.
        if (packageListBean == null) return;
        if (packageListBean.getData() == null) return;
        if (packageListBean.getData().getList().isEmpty()) return;
        list.clear();
        list.addAll(setSelectedFlag("", ""));
        adapter = new TaskAdapterV2(list);
        adapter.setChildItemClicked(new TaskAdapterV2.ChildItemClicked() {
            @Override
            public void onChildItemClicked(TaskPackageBean.DataBean.ListBean listBean, TaskPackageBean.DataBean.ListBean.ItemListBean itemListBean) {
                if (itemCallBack != null) {
                    // Forwards the tapped item's id, bind id, name, type and link_m value. Taps
                    // are dropped while no callback is set.
                    itemCallBack.onItemClick(itemListBean.getItem_id(), itemListBean.getBind_id(), itemListBean.getItem_name(), itemListBean.getItem_type(), itemListBean.getLink_m());
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mPackageRv.setAdapter(adapter);
        mPackageRv.setLayoutManager(manager);
        // Opens every package so that all items are visible without a tap.
        adapter.expandAll();
    }

    /**
     * Marks a package selected when its id matches packageId ignoring case, or when any of its
     * items matches itemId, and marks only the matching items as child-selected. Each item is also
     * added as a sub item of its package so the adapter can expand it. Example: with package ids A
     * and B and an itemId that belongs to B, A ends unselected and B selected.
     */
    private ArrayList<MultiItemEntity> setSelectedFlag(String packageId, String itemId) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        // getItemList must not be null for any package, because its size is read without a check.
        int packages = packageListBean.getData().getList().size();
        for (int i = 0; i < packages; i++) {
            TaskPackageBean.DataBean.ListBean listBean = packageListBean.getData().getList().get(i);
            if (packageId.equalsIgnoreCase(listBean.getPackage_id())) {
                listBean.setSelected(true);
            } else {
                listBean.setSelected(false);
            }
            int items = listBean.getItemList().size();
            for (int j = 0; j < items; j++) {
                TaskPackageBean.DataBean.ListBean.ItemListBean itemListBean = listBean.getItemList().get(j);
                if (itemId.equalsIgnoreCase(itemListBean.getItem_id())) {
                    itemListBean.setChildSelected(true);
                    listBean.setSelected(true);
                } else {
                    itemListBean.setChildSelected(false);
                }
                listBean.addSubItem(itemListBean);
            }
            list.add(listBean);
        }
        return list;
    }

    public void showDialog() {
        // adapter is null when the bean had no packages, so there is nothing to refresh.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    /**
     * Can be set after construction, because the click listener reads this field at tap time.
     */
    public void setItemCallBack(ItemChooseCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }


}
