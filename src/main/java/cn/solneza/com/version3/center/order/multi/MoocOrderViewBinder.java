/*
 * Renders one light-course order row with a single cover image in a multitype RecyclerView list,
 * and turns its button taps into callbacks. It follows the same flow as MajorOrderViewBinder. The
 * ViewHolder caches child views, and onBindViewHolder fills the row and chooses buttons, status
 * text and listeners by the entry's status string. Private helpers pass taps to the IOrderAction
 * given to setOrderAction, which lives in one field shared by every row.
 */
package cn.solneza.com.version3.center.order.multi;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.bean.user.order.OrderList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

/*轻课 view type*/
public class MoocOrderViewBinder extends ItemViewBinder<MoocOrder, MoocOrderViewBinder.ViewHolder> {
    /**
     * One host callback serves all rows, and taps are dropped while it is null.
     */
    private IOrderAction orderAction;

    /**
     * Finds the child views once per created row. Unlike the major row, there are no back-cover
     * views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mOrderNumTv;
        private TextView mOrderTimeTv;
        private ImageView mDelIv;
        private TextView mStatusTv;
        private View mLine;
        private RelativeLayout mCourseRl;
        private ImageView mAlbumIv;
        private TextView mTitleTv;
        private TextView mDesTv;
        private TextView mPriceTv;
        private View mLine2;
        private FancyButton mCancelFb;
        private FancyButton mPayFb;

        ViewHolder(View itemView) {
            super(itemView);
            mOrderNumTv = (TextView) itemView.findViewById(R.id.orderNum_tv);
            mOrderTimeTv = (TextView) itemView.findViewById(R.id.orderTime_tv);
            mDelIv = (ImageView) itemView.findViewById(R.id.del_iv);
            mStatusTv = (TextView) itemView.findViewById(R.id.status_tv);
            mLine = itemView.findViewById(R.id.line);
            mCourseRl = (RelativeLayout) itemView.findViewById(R.id.course_rl);
            mAlbumIv = (ImageView) itemView.findViewById(R.id.album_iv);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
            mDesTv = (TextView) itemView.findViewById(R.id.des_tv);
            mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
            mLine2 = itemView.findViewById(R.id.line2);
            mCancelFb = (FancyButton) itemView.findViewById(R.id.cancel_fb);
            mPayFb = (FancyButton) itemView.findViewById(R.id.pay_fb);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only for layout params, because RecyclerView attaches the row
        // itself.
        View view = inflater.inflate(R.layout.item_mooc_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final MoocOrder moocOrder) {
        holder.mOrderNumTv.setText("订单编号：" + moocOrder.listBean.getOrder_id());
        holder.mOrderTimeTv.setText("下单时间：" + moocOrder.listBean.getCreatetime());
        // Only type "mooc" loads an image, taken from course_album rather than course_cover. Other
        // types leave a recycled row's old image in place, and a null type throws
        // NullPointerException.
        if(moocOrder.listBean.getType().equalsIgnoreCase("mooc")){
            // The corners are rounded with radius 6 and margin 0.
            ImageLoaderUtils.getmIntance().loadImage(moocOrder.listBean.getCourse_album(),holder.mAlbumIv, new ImgParams.Builder()
                    .setOptiontype(2)
                    .setRoundedCornersTransformation(new RoundedCornersTransformation(6, 0))
                    .build());
        }
        holder.mTitleTv.setText(moocOrder.listBean.getCourse_name());
        holder.mPriceTv.setText("￥" + moocOrder.listBean.getMoney_pay());
        // Unpaid status "0" shows both buttons. The pay button's blue background and white text
        // are set on each bind so that a row last bound as cancelled does not stay white.
        if (moocOrder.listBean.getStatusX().equalsIgnoreCase("0")) {
            holder.mCancelFb.setVisibility(View.VISIBLE);
            holder.mPayFb.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText("待支付");
            holder.mCancelFb.setText("取消订单");
            holder.mPayFb.setText(holder.mPayFb.getContext().getString(R.string.order_pay));
            holder.mPayFb.setBackgroundResource(R.drawable.bg_button_blue);
            holder.mPayFb.setTextColor(holder.mPayFb.getContext().getResources().getColor(R.color.white));
            // Each listener closes over this moocOrder, and rebinding replaces it, so a tap
            // reports the entry bound most recently.
            holder.mCancelFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCancle(moocOrder.listBean.getOrder_id());
                }
            });
            holder.mPayFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPay(moocOrder.listBean.getUid(),moocOrder.listBean.getOrder_id(),moocOrder.listBean.getType());
                }
            });
        } else if (moocOrder.listBean.getStatusX().equalsIgnoreCase("1")) {
            // Completed status "1" leaves cancel visible as the review button and hides pay.
            holder.mCancelFb.setVisibility(View.GONE);
            holder.mCancelFb.setVisibility(View.VISIBLE);
            holder.mPayFb.setVisibility(View.GONE);
            holder.mStatusTv.setText("交易成功");
            holder.mCancelFb.setText("去评价");
            holder.mCancelFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPrise(moocOrder.listBean.getType(),moocOrder.listBean);
                }
            });
        } else if (moocOrder.listBean.getStatusX().equalsIgnoreCase("2")) {
            // Cancelled status "2" hides cancel and turns pay into a white buy-again button whose
            // tap calls jumpPay with the whole entry.
            holder.mCancelFb.setVisibility(View.GONE);
            holder.mPayFb.setVisibility(View.VISIBLE);
            holder.mPayFb.setText("重新购买");
            holder.mPayFb.setBackgroundColor(Color.WHITE);
            holder.mPayFb.setTextColor(holder.mPayFb.getContext().getResources().getColor(R.color.cr6C6C));
            holder.mStatusTv.setText("已取消");
            holder.mPayFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpPay(moocOrder.listBean);
                }
            });
        }
        // No branch matches a status outside "0" to "2", so those rows keep the previous binding's
        // buttons, text and listeners. The delete icon is wired for every status.
        holder.mDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDel(moocOrder.listBean.getOrder_id());
            }
        });

    }

    /**
     * Each helper checks for a callback first, so taps before setOrderAction do nothing.
     */
    private void doCancle(String orderId) {
        if (orderAction != null) {
            orderAction.doCancle(orderId);
        }
    }

    private void doPay(String uid, String orderId, String type) {
        if (orderAction != null) {
            orderAction.doPay(uid, orderId, type);
        }
    }

    private void doPrise(String type, OrderList.DataBean.ListBean bean) {
        if (orderAction != null) {
            orderAction.doPrise(type, bean);
        }
    }
    private void jumpPay(OrderList.DataBean.ListBean bean) {
        if (orderAction != null) {
            orderAction.jumpPay(bean);
        }
    }
    private void doDel(String orderId) {
        if (orderAction != null) {
            orderAction.doDel(orderId);
        }
    }

    /**
     * Rows that are already bound use the new callback on their next tap, because the helpers read
     * the field when tapped.
     */
    public void setOrderAction(IOrderAction orderAction) {
        this.orderAction = orderAction;
    }

    /**
     * This nested interface shadows the package-level IOrderAction inside this class and is a
     * distinct type from MajorOrderViewBinder.IOrderAction. A host serving both kinds of row must
     * implement each one separately.
     */
    public interface IOrderAction {
        /*取消订单*/
        void doCancle(String orderId);

        /*删除订单*/
        void doDel(String orderId);

        /*去支付*/
        void doPay(String uid, String orderId, String type);

        /*去评价*/
        void doPrise(String type, OrderList.DataBean.ListBean bean);

        /*重新购买*/
        void jumpPay(OrderList.DataBean.ListBean bean);
    }
}
