/*
 * Fills the task-package sheet inside a container of AskReplyActivity and shows or hides that
 * container. When the package data passed to the constructor has a non-empty list, it builds a
 * TaskAdapterV2 over the packages, adds their item lists as sub-items and expands them. Tapping a
 * child item forwards its id, bind id, name, type and link to the ItemChooseCallBack given to
 * setItemCallBack. The activity sets that callback after construction, which works because the
 * click handler reads the field at click time rather than when the adapter is built.
 */
package cn.solneza.com.version3.askreply;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.newstudy.controller.TaskAdapterV2;
import cn.solneza.com.newstudy.inter.ItemChooseCallBack;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class AskReplyPackageController {


    private FrameLayout containerFl;
    private RecyclerView mPackageRv;
    private AskReplyActivity askReplyActivity;

    public AskReplyPackageController(AskReplyActivity askReplyActivity, TaskPackageBean packageListBean, FrameLayout container) {
        this.packageListBean = packageListBean;
        this.containerFl = container;
        this.askReplyActivity = askReplyActivity;
        // The container must hold a view with id package_rv, which is where the package list is
        // shown.
        mPackageRv = containerFl.findViewById(R.id.package_rv);
        initRecyclerView("", "");
    }


    private TaskAdapterV2 adapter;
    ArrayList<MultiItemEntity> list = new ArrayList<>();

    private void initRecyclerView(String packageId, String itemId) {
        // Null data or an empty package list returns early and leaves the RecyclerView without an
        // adapter.
        if (packageListBean == null)
            return;
        if (packageListBean.getData() == null)
            return;

        if (packageListBean.getData().getList().isEmpty())
            return;
        // list is cleared first so a repeated call does not stack entries before the adapter takes
        // it.
        list.clear();
        list.addAll(setSelectedFlag(packageId, itemId));
        adapter = new TaskAdapterV2(list);


        adapter.setChildItemClicked(new TaskAdapterV2.ChildItemClicked() {
            @Override
            public void onChildItemClicked(TaskPackageBean.DataBean.ListBean mPackageName, TaskPackageBean.DataBean.ListBean.ItemListBean itemListBean) {

                if (itemCallBack != null) {
                    itemCallBack.onItemClick(itemListBean.getItem_id(), itemListBean.getBind_id(), itemListBean.getItem_name(),itemListBean.getItem_type(),itemListBean.getLink_m());
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(askReplyActivity, RecyclerView.VERTICAL, false);
        mPackageRv.setAdapter(adapter);
        mPackageRv.setLayoutManager(linearLayoutManager);

        // Expanded so every package's item rows are visible immediately.
        adapter.expandAll();
    }

    TaskPackageBean packageListBean;

    /**
     * Sets the selected flag on each package and child from the given ids and returns the packages
     * in order. A package is selected when its id matches packageId or any child's id matches
     * itemId, ignoring case. For example, itemId "i3" inside package "p2" selects p2 and that
     * child even when packageId is "p1".
     */
    private ArrayList<MultiItemEntity> setSelectedFlag(String packageId, String itemId) {
        ArrayList<MultiItemEntity> listSub = new ArrayList<>();
        int listSize = packageListBean.getData().getList().size();
        for (int i = 0; i < listSize; i++) {
            TaskPackageBean.DataBean.ListBean listBeanPackage = packageListBean.getData().getList().get(i);

            if (packageId.equalsIgnoreCase(listBeanPackage.getPackage_id()))
                listBeanPackage.setSelected(true);
            else
                listBeanPackage.setSelected(false);

            //内部
            int itemListSize = listBeanPackage.getItemList().size();
            for (int j = 0; j < itemListSize; j++) {
                TaskPackageBean.DataBean.ListBean.ItemListBean childItemListBean = listBeanPackage.getItemList().get(j);

                if (itemId.equalsIgnoreCase(childItemListBean.getItem_id())) {
                    childItemListBean.setChildSelected(true);
                    listBeanPackage.setSelected(true);
                } else {
                    childItemListBean.setChildSelected(false);
                }
                // Every child is attached as a sub-item so expandAll can show it under its
                // package.
                listBeanPackage.addSubItem(childItemListBean);
            }
            listSub.add(listBeanPackage);
        }
        return listSub;
    }

    private ItemChooseCallBack itemCallBack;

    public void setItemCallBack(ItemChooseCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * Hides the container and attaches the bottom-out animation; openSheet attaches the top-in
     * animation and then shows it.
     */
    public void closeSheet() {
        containerFl.setVisibility(View.GONE);
        containerFl.setAnimation(AnimationUtils.loadAnimation(askReplyActivity, R.anim.dialog_bottom_out));

    }

    public void openSheet() {
        containerFl.setAnimation(AnimationUtils.loadAnimation(askReplyActivity, R.anim.dialog_top_in));
        containerFl.setVisibility(View.VISIBLE);

    }
}
