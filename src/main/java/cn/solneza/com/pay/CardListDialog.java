/*
 * Bottom-anchored dialog that lists the coupons of a major order and lets the user toggle one of
 * them. The first constructor copies the given coupons into mCouponListBeans, which the adapter
 * binds. Tapping a row calls doSelected: it resets every coupon's status to 0, toggles the tapped
 * one, reports it through callBack and redraws the list, so after any tap at most one coupon has
 * status 1. The choose button only dismisses, because every choice has already been reported on
 * tap. show() resizes the window after the dialog is shown.
 */
package cn.solneza.com.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;
import cn.solneza.com.pojo.major.pay.MajorOrderBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CardListDialog extends BaseDialog {

    /**
     * Adapter-bound list. The second constructor leaves it empty, and nothing in this class adds
     * to it later.
     */
    List<MajorOrderBean.DataBean.MyCouponListBean> mCouponListBeans = new ArrayList<>();
    Context context;
    CommonAdapter adapter;
    private RecyclerView mRecyclerview;
    private TextView mChooseTv;
    private int selectedPos = 0;
    /**
     * Optional listener; when it is null, taps only update the coupons' status.
     */
    private CallBack callBack;
    public String mClassId;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public CardListDialog(@NonNull Context context, List<MajorOrderBean.DataBean.MyCouponListBean> myCouponListBeans) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        mCouponListBeans.clear();
        // Only references are copied, so status changes made here are also seen by whoever passed
        // in the coupons.
        mCouponListBeans.addAll(myCouponListBeans);
    }

    public CardListDialog(@NonNull Context context, int style) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dg_order_cardlist;
    }

    @Override
    protected void initView() {
        mRecyclerview = findViewById(R.id.recyclerview);
        mChooseTv = findViewById(R.id.choose_tv);
    }

    @Override
    protected void initData() {
        // The adapter is built here rather than in a constructor because it needs mRecyclerview,
        // which initView looks up.
        initRecycler();
    }

    private void initRecycler() {
        adapter = new CommonAdapter<MajorOrderBean.DataBean.MyCouponListBean>(context
                , R.layout.vh_order_card, mCouponListBeans) {
            @Override
            protected void convert(ViewHolder holder, final MajorOrderBean.DataBean.MyCouponListBean myCouponListBean, final int position) {
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                titleTv.setText(myCouponListBean.getCoupons_name());
                // The checkbox starts from isSelected and is then overridden by status: 0 forces
                // it unchecked and 1 forces it checked. Any other status leaves isSelected in
                // effect, so status 2 with isSelected true shows as checked.
                checkBox.setChecked(myCouponListBean.isSelected());
                if (myCouponListBean.getStatus() == 0) {
                    checkBox.setChecked(false);
                } else if (myCouponListBean.getStatus() == 1) {
                    checkBox.setChecked(true);
                }
                // The listener captures the position at bind time. This stays correct because
                // every doSelected ends with a full rebind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSelected(myCouponListBean, position);
                    }
                });

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Writes the same status to every coupon; doSelected calls it with 0 to clear all selections.
     */
    private void filterData(int status) {
        for (int i = 0; i < mCouponListBeans.size(); i++) {
            mCouponListBeans.get(i).setStatus(status);
        }
    }

    private void doSelected(MajorOrderBean.DataBean.MyCouponListBean bean, int position) {
        // The tapped coupon's status is read before filterData resets it. If it was 1, every
        // coupon ends at 0, which deselects it; if it was 0, it becomes 1 and all the others
        // become 0.
        int status = bean.getStatus();
        filterData(0);
        if (status != 1) {
            mCouponListBeans.get(position).setStatus(1);
        } else {
            mCouponListBeans.get(position).setStatus(0);
        }
        if (callBack != null) {
            // The callback receives the tapped coupon even when it was just deselected, so the
            // receiver must check its status.
            callBack.onCardChoosed(mCouponListBeans.get(position));
        }
        // A full refresh is needed because any row's checkbox may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        mChooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colseDialog();
            }
        });
    }

    @Override
    public void colseDialog() {
        dismiss();
    }

    @Override
    public void show() {
        // The layout params are changed after super.show() so they apply to the window that is now
        // showing.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

    public interface CallBack {
        void onCardChoosed(MajorOrderBean.DataBean.MyCouponListBean data);
    }
}
