/*
 * Drives a title bar that shows the current task item and steps through items across all packages
 * of a TaskPackageBean, using previous and next buttons and a drop-down dialog for picking an
 * item. The current position is kept as parentIndex and childIndex; checkInRange both validates a
 * candidate position and, on success, moves there, updating the title and the cached item fields
 * that the buttons then forward. Every item change is reported through itemCallBack via setTask,
 * so that callback has to be set before initData for the starting item to be reported.
 */
package cn.solneza.com.newstudy.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.solneza.com.R;
import cn.solneza.com.newstudy.TopWindowDialogV2;
import cn.solneza.com.newstudy.inter.ItemChooseCallBack;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

public class TitleBarControllerV2 {

  FrameLayout mSessionFl;
  private FancyButton mPreviousFb;
  private TextView mCurrentTv;
  private FancyButton mNextFb;
  private TopWindowDialogV2 topWindowDialog;
  private ItemChooseCallBack itemCallBack;
  // 保存包的数据
  TaskPackageBean packageListBean;
  /**
   * Group and item indexes of the current item; they stay -1 until an item is selected.
   */
  int parentIndex = -1;
  int childIndex = -1;

  /**
   * Fields of the item last accepted by checkInRange; the buttons forward these only after a
   * successful check.
   */
  private String changedItemId = "";
  private String changedBindId = "";
  private String changedItemName = "";
  private String changedType = "";
  private String h5Linker = "";

  public TitleBarControllerV2(FrameLayout sessionFl) {
    this.mSessionFl = sessionFl;
    mPreviousFb = mSessionFl.findViewById(R.id.previous_fb);
    mCurrentTv = mSessionFl.findViewById(R.id.current_tv);
    mNextFb = mSessionFl.findViewById(R.id.next_fb);
    initEvent();
  }

  private void initEvent() {
    // 显示dialog选择不同的task
    mCurrentTv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showDialog();
          }
        });

    // 上一个
    mPreviousFb.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // checkInRange must run before setTask, because it is the call that overwrites the
            // indexes and the changed* fields with the previous item; when it fails, neither the
            // position nor those fields change.
            int preChildIndex = childIndex - 1;

            if (checkInRange(parentIndex, preChildIndex)) {
              setTask(changedItemId, changedBindId, changedItemName, changedType, h5Linker);
            } else {
              ToastUtils.showShort("已经没有更多任务");
            }
          }
        });

    // 下一个
    mNextFb.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Same as the previous button, one step forward; a step past the end of a group
            // continues at the start of the next group.
            int j = childIndex + 1;
            if (checkInRange(parentIndex, j)) {
              setTask(changedItemId, changedBindId, changedItemName, changedType, h5Linker);
            } else {
              ToastUtils.showShort("已经没有更多任务");
            }
          }
        });
  }

  /**
   * 是否在有效范围
   */
  private boolean checkInRange(int i, int j) {
    // On success the indexes, cached fields and title all move to (i, j). An out-of-range j moves
    // into a neighbouring group: with groups of sizes 2 and 3, next from (0,1) asks for (0,2),
    // which is past 2, so it retries (1,0) and succeeds; previous from (1,0) asks for (1,-1) and
    // retries (0,1). Empty groups are skipped by the same recursion, and stepping before the first
    // or past the last group returns false.
    if (null == packageListBean) {
      return false;
    }
    if (null == packageListBean.getData()) {
      return false;
    }
    if (packageListBean.getData().getList() == null) {
      return false;
    }
    int rangeI = packageListBean.getData().getList().size();
    if (i < 0 || i >= rangeI) {
      return false;
    }
    // Item lists are not null-checked, so every group must carry a non-null list.
    int rangeJ = packageListBean.getData().getList().get(i).getItemList().size();
    if (j < 0 || j >= rangeJ) {
      // 看i是否在不在范围
      // 减1
      if (j < 0) {
        int indexI = i - 1;
        if (indexI >= 0 && indexI < rangeI) {
          // 在范围，去 设置 index 为最后一个
          int minItemListSize = packageListBean.getData().getList().get(indexI).getItemList().size();
          // For an empty group this passes -1, which recurses one more group back.
          return checkInRange(indexI, minItemListSize - 1);
        } else {
          return false;
        }
      } else if (j >= rangeJ) {
        // 加1
        int indexI = i + 1;
        if (indexI >= 0 && indexI < rangeI) {
          // 在范围，去 设置 index 为0
          return checkInRange(indexI, 0);
        }
      }

    } else {
      // 在范围内，可以查
      // 如果在范围内，设置当前的title
      changedItemId = packageListBean.getData().getList().get(i).getItemList().get(j).getItem_id();
      changedBindId = packageListBean.getData().getList().get(i).getItemList().get(j).getBind_id();
      changedItemName =
          packageListBean.getData().getList().get(i).getItemList().get(j).getItem_name();
      changedType = packageListBean.getData().getList().get(i).getItemList().get(j).getItem_type();
      h5Linker = packageListBean.getData().getList().get(i).getItemList().get(j).getLink_m();
      parentIndex = i;
      childIndex = j;
      mCurrentTv.setText(
          packageListBean.getData().getList().get(i).getItemList().get(j).getItem_name());
      return true;
    }
    // Reached when j is past the end of the last group, so there is no next item.
    return false;
  }

  public void initData(TaskPackageBean listBean, String selectItemId) {
    // Order matters: filterItemPosition reports the starting item through itemCallBack, and the
    // dialog is built only after it, so showDialog does nothing until initData has run. The dialog
    // spans the screen width and is 480 dp tall, converted to pixels.
    packageListBean = listBean;
    filterItemPosition(listBean, selectItemId);
    topWindowDialog =
        new TopWindowDialogV2(
            mSessionFl.getContext(),
            listBean,
            ScreenUtils.getScreenWidth(),
            SizeUtils.dp2px(480));
    topWindowDialog.setItemCallBack(
        new ItemChooseCallBack() {
          @Override
          public void onItemClick(
              String itemId, String bindId, String itemName, String type, String h5Link) {
            // 回调拦截 重新设置title

            filterItemPosition(listBean, itemId);
          }
        });
  }

  private void filterItemPosition(TaskPackageBean listBean, String selectItemId) {
    // An empty id selects the first item of the first group when both exist, otherwise nothing is
    // selected. Data and list are not null-checked here, so listBean must have them.
    if (TextUtils.isEmpty(selectItemId)) {
      if (listBean.getData().getList().size() > 0) {
        if (listBean.getData().getList().get(0).getItemList().size() > 0) {
          // 设置标题
          setUpTitle(listBean.getData().getList().get(0).getItemList().get(0), 0, 0, listBean);
        }
      }
    } else {
      for (int i = 0; i < listBean.getData().getList().size(); i++) {
        // 遍历item
        for (int j = 0; j < listBean.getData().getList().get(i).getItemList().size(); j++) {
          if (selectItemId.equalsIgnoreCase(
              listBean.getData().getList().get(i).getItemList().get(j).getItem_id())) {
            // 选择
            // 设置title
            setUpTitle(listBean.getData().getList().get(i).getItemList().get(j), i, j, listBean);
            parentIndex = i;
            childIndex = j;
            // The break leaves only the inner loop, so the search goes on in later groups and a
            // later match of the same id there overrides an earlier one.
            break;
          }
        }
      }
    }
  }

  private void setUpTitle(
      TaskPackageBean.DataBean.ListBean.ItemListBean item,
      int i,
      int j,
      TaskPackageBean listBean) {
    mCurrentTv.setText(item.getItem_name());
    parentIndex = i;
    childIndex = j;
    setTask(item.getItem_id(), item.getBind_id(), item.getItem_name(), item.getItem_type(), item.getLink_m());
  }

  private void setTask(String itemId,String bindId,String itemName,String type,String h5Link){
    // Without a registered callback the item change is dropped silently.
    if (itemCallBack != null) {
      itemCallBack.onItemClick(itemId, bindId, itemName, type,h5Link);
    }
  }

  public void showDialog() {
    if (topWindowDialog == null) {
      return;
    }
    topWindowDialog.showDialog();
    // The dialog is anchored below the whole title bar frame, not the title text.
    topWindowDialog.showAsDropDown(mSessionFl);
  }

  public void DialogDismiss(){
    if(topWindowDialog==null){
      return;
    }
    topWindowDialog.dismiss();
  }

  public void setItemCallBack(ItemChooseCallBack callBack) {
    this.itemCallBack = callBack;
  }
}
