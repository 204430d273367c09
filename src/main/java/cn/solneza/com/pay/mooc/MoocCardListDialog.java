/*
 * Shows a bottom sheet of coupons where at most one can be checked at a time. The constructor
 * copies the caller's coupon references into its own list, and the adapter draws each row's name
 * and a checkbox driven by the row's status field. Tapping a row clears every status, toggles the
 * tapped row, reports that row through CallBack and redraws the list. The choose text only
 * dismisses the dialog, and show() pins the window to the bottom at full width.
 */
package cn.solneza.com.pay.mooc;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;
import cn.solneza.com.pojo.mooc.MoocOrderBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MoocCardListDialog extends BaseDialog {

    private RecyclerView mRecyclerview;
    private TextView mChooseTv;
    /**
     * Only the list object is separate from the caller's; the bean objects are shared, so status
     * changes made here are seen by any other holder of the same beans.
     */
    List<MoocOrderBean.DataBean.MyCouponListBean> mCouponListBeans=new ArrayList<>();
    CommonAdapter adapter;
    private int selectedPos=0;
    Context context;
    public String mClassId;
    private CallBack callBack;
    /**
     * The list is copied, so later changes to the caller's list do not add or remove rows here.
     */
    public MoocCardListDialog(Context context, List<MoocOrderBean.DataBean.MyCouponListBean> list) {
        super(context, R.style.CustomDialogStyle);
        this.context=context;
        mCouponListBeans.clear();
        mCouponListBeans.addAll(list);
    }
    /**
     * With this constructor the list stays empty, so the dialog shows no rows.
     */
    public MoocCardListDialog(Context context,int type) {
        super(context, R.style.CustomDialogStyle);
        this.context=context;
    }

    @Override
    protected void initView() {
        mRecyclerview=findViewById(R.id.recyclerview);
        mChooseTv=findViewById(R.id.choose_tv);
    }

    @Override
    protected void initData() {
        initRecycler();
    }

    private void initRecycler() {
        adapter=new CommonAdapter<MoocOrderBean.DataBean.MyCouponListBean>(context, R.layout.vh_order_card, mCouponListBeans) {
            @Override
            protected void convert(ViewHolder holder, final MoocOrderBean.DataBean.MyCouponListBean bean, final int position) {

                final TextView textView=holder.getView(R.id.title_tv);
                CheckBox checkBox=holder.getView(R.id.checkbox);
                textView.setText(bean.getCoupons_name());
                // Status 0 unchecks and 1 checks; any other value leaves the checkbox as it was.
                if(bean.getStatus()==0){
                    checkBox.setChecked(false);
                }else if(bean.getStatus()==1){
                    checkBox.setChecked(true);
                }

                // The click handler closes over this row's bean and position, so doSelected always
                // acts on the row that was tapped.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSelected(bean,position);
                    }
                });
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });
            }
        };
        LinearLayoutManager layoutManager= new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setAdapter(adapter);
    }

    private void filterData(int key) {
        for(int i=0;i<mCouponListBeans.size();i++){
            mCouponListBeans.get(i).setStatus(key);
        }
    }

    /**
     * Toggles the tapped row while keeping at most one row selected. Example: statuses [1,0,0] and
     * a tap on row 1 gives key 0, then [0,0,0], then [0,1,0]; a second tap on row 1 gives key 1,
     * then all zeros.
     */
    private void doSelected(MoocOrderBean.DataBean.MyCouponListBean mCoupons, int pos) {
        //只能选一个
        int key=mCoupons.getStatus();
        filterData(0);
        if(key==1){
            mCouponListBeans.get(pos).setStatus(0);
        }else{
            mCouponListBeans.get(pos).setStatus(1);
        }
        // The listener receives the bean after the change, so a status of 0 means the row was just
        // deselected.
        if(callBack!=null) {
            callBack.onCardChoosed(mCouponListBeans.get(pos));
        }
        // A full refresh is used because both the old and the new selected rows may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        mChooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colseDialog();
            }
        });

    }

    @Override
    public void colseDialog() {
        dismiss();
    }


    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }
    @Override
    public void show() {
        // The layout params are changed after super.show() so they act on the window being shown.
        // Bottom gravity, full width and wrap-content height are set, and the decor padding is
        // zeroed so the sheet reaches the screen edges.
        super.show();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dg_order_cardlist;
    }

    public interface CallBack{
        void onCardChoosed(MoocOrderBean.DataBean.MyCouponListBean bean);
    }
}
