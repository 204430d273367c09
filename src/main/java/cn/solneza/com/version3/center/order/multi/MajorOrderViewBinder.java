/*
 * Renders one special-course order row in a multitype RecyclerView list and turns its button taps
 * into callbacks. onCreateViewHolder inflates the row, and the ViewHolder caches its child views.
 * onBindViewHolder fills the order number, time, covers, title and price, then picks the buttons,
 * status text and click listeners from the entry's status string. Each tap goes through a private
 * helper that forwards to the IOrderAction given to setOrderAction, so the host screen does the
 * actual work. All rows this binder binds share that one callback field.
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

/*特别课程 view type*/
public class MajorOrderViewBinder extends ItemViewBinder<MajorOrder, MajorOrderViewBinder.ViewHolder> {
    /**
     * This is the single host callback for every row. It stays null until setOrderAction is
     * called, and taps do nothing while it is null.
     */
    private IOrderAction orderAction;

    /**
     * Looks up each child view once when the row is created, so rebinding a recycled row only sets
     * values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mOrderNumTv;
        private TextView mOrderTimeTv;
        private ImageView mDelIv;
        private TextView mStatusTv;
        private View mLine;
        private RelativeLayout mCourseRl;
        private ImageView mAlbumBehind2;
        private ImageView mAlbumBehind1;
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
            mAlbumBehind2 = (ImageView) itemView.findViewById(R.id.album_behind2);
            mAlbumBehind1 = (ImageView) itemView.findViewById(R.id.album_behind1);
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
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_major_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final MajorOrder majorOrder) {
        holder.mOrderNumTv.setText("订单编号：" + majorOrder.listBean.getOrder_id());
        holder.mOrderTimeTv.setText("下单时间：" + majorOrder.listBean.getCreatetime());
        // Both back covers are drawn at 40% opacity behind the main cover, and all three show the
        // same course_cover image.
        holder.mAlbumBehind1.setAlpha(0.4f);
        holder.mAlbumBehind2.setAlpha(0.4f);
        // Covers load only for type "major". For any other type, the image views keep whatever a
        // recycled holder last showed. A null type throws NullPointerException here, and so does a
        // null status below.
        if (majorOrder.listBean.getType().equalsIgnoreCase("major")) {
            // RoundedCornersTransformation(6, 0) rounds the corners with radius 6 and no margin.
            ImageLoaderUtils.getmIntance().loadImage(majorOrder.listBean.getCourse_cover(), holder.mAlbumIv, new ImgParams.Builder()
                    .setOptiontype(2)
                    .setRoundedCornersTransformation(new RoundedCornersTransformation(6, 0))
                    .build());
            ImageLoaderUtils.getmIntance().loadImage(majorOrder.listBean.getCourse_cover(), holder.mAlbumBehind1, new ImgParams.Builder()
                    .setOptiontype(2)
                    .setRoundedCornersTransformation(new RoundedCornersTransformation(6, 0))
                    .build());
            ImageLoaderUtils.getmIntance().loadImage(majorOrder.listBean.getCourse_cover(), holder.mAlbumBehind2, new ImgParams.Builder()
                    .setOptiontype(2)
                    .setRoundedCornersTransformation(new RoundedCornersTransformation(6, 0))
                    .build());

        }
        holder.mTitleTv.setText(majorOrder.listBean.getCourse_name());
        holder.mPriceTv.setText("￥" + majorOrder.listBean.getMoney_pay());
        // Status "0" means unpaid, so both buttons show. The pay button's blue background and
        // white text are set on every bind so that a holder last bound as status "2" does not keep
        // the white look.
        if (majorOrder.listBean.getStatusX().equalsIgnoreCase("0")) {
            holder.mCancelFb.setVisibility(View.VISIBLE);
            holder.mPayFb.setVisibility(View.VISIBLE);
            holder.mStatusTv.setText("待支付");
            holder.mCancelFb.setText("取消订单");
            holder.mPayFb.setText(holder.mPayFb.getContext().getString(R.string.order_pay));
            holder.mPayFb.setBackgroundResource(R.drawable.bg_button_blue);
            holder.mPayFb.setTextColor(holder.mPayFb.getContext().getResources().getColor(R.color.white));
            // Each listener captures the final majorOrder, so a tap reports the entry bound most
            // recently. Rebinding replaces the listener.
            holder.mCancelFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCancle(majorOrder.listBean.getOrder_id());
                }
            });
            holder.mPayFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPay(majorOrder.listBean.getUid(), majorOrder.listBean.getOrder_id(), majorOrder.listBean.getType());
                }
            });
        } else if (majorOrder.listBean.getStatusX().equalsIgnoreCase("1")) {
            // Status "1" means a completed sale. Pay ends up hidden, and cancel ends up visible,
            // relabelled as the review button, with its status "0" text and listener replaced.
            holder.mCancelFb.setVisibility(View.GONE);
            holder.mCancelFb.setVisibility(View.VISIBLE);
            holder.mPayFb.setVisibility(View.GONE);
            holder.mStatusTv.setText("交易成功");
            holder.mCancelFb.setText("去评价");
            holder.mCancelFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doPrise(majorOrder.listBean.getType(), majorOrder.listBean);
                }
            });
        } else if (majorOrder.listBean.getStatusX().equalsIgnoreCase("2")) {
            // Status "2" means cancelled. Only pay shows, restyled white with cr6C6C text and
            // relabelled to buy again, and its listener now calls jumpPay with the whole entry
            // instead of doPay.
            holder.mCancelFb.setVisibility(View.GONE);
            holder.mPayFb.setVisibility(View.VISIBLE);
            holder.mPayFb.setText("重新购买");
            holder.mPayFb.setBackgroundColor(Color.WHITE);
            holder.mPayFb.setTextColor(holder.mPayFb.getContext().getResources().getColor(R.color.cr6C6C));
            holder.mStatusTv.setText("已取消");
            holder.mPayFb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpPay(majorOrder.listBean);
                }
            });
        }
        // A status other than "0", "1" or "2" skips every branch and keeps the buttons, status
        // text and listeners the recycled holder last had. The delete icon gets its listener for
        // every status.
        holder.mDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDel(majorOrder.listBean.getOrder_id());
            }
        });

    }

    /**
     * Each helper below forwards only when a callback is set, so a tap before setOrderAction, or
     * after it is set to null, is dropped.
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
     * Replaces the single callback. Taps on rows that are already bound reach the new one, because
     * the helpers read the field at tap time.
     */
    public void setOrderAction(IOrderAction orderAction) {
        this.orderAction = orderAction;
    }

    /**
     * Inside this class, the simple name IOrderAction resolves to this nested interface rather
     * than the package-level one. setOrderAction therefore needs a
     * MajorOrderViewBinder.IOrderAction.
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
