/*
 * Binds a two-level expandable list: group rows with a heading and an arrow that expands or
 * collapses the group's questions, and question rows that open a detail screen. Group items carry
 * their questions as sub-items, and the base multi-item adapter inserts or removes those children
 * when expand or collapse is called. Each row type is picked from the holder's view type, and the
 * item is cast to the bean class that matches that type.
 */
package cn.solneza.com.center.ques;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.solneza.com.R;
import cn.solneza.com.pojo.user.UserQuesBeanV3;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExpandUserQuesAdapterV3 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * View-type keys: each item's reported type must be one of these, because addItemType maps
     * them to layouts and convert casts on them.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    private static final String TAG = "ExpandUserQuesAdapterV3";
    /**
     * Context handed to ARouter when a question row is tapped.
     */
    FragmentActivity fragmentActivity;


    public ExpandUserQuesAdapterV3(FragmentActivity fragmentActivity, List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.vh_center_ques_child);

        this.fragmentActivity = fragmentActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The view type decides the cast below, so a type-0 item that is not a ListBean, or a
        // type-1 item that is not an AskBean, fails with ClassCastException.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_LEVEL_0:
                UserQuesBeanV3.DataBean.ListBean listBean = (UserQuesBeanV3.DataBean.ListBean) item;
                View line = holder.getView(R.id.view);
                TextView tvHead = (TextView) holder.getView(R.id.iv_head);
                ImageView iv = (ImageView) holder.getView(R.id.iv);
                tvHead.setText(listBean.getClass_name());
                holder.getView(R.id.space).setVisibility(View.GONE);

                // The arrow shows the expanded state as of this bind, up when the group is open.
                holder.setImageResource(R.id.iv, listBean.isExpanded() ? R.mipmap.up_ic : R.mipmap.down_ic);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing an earlier group shifts every later row.
                        int pos = holder.getLayoutPosition();
                        if (listBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });


                break;
            case TYPE_LEVEL_1:
                UserQuesBeanV3.DataBean.ListBean.AskBean askBean = (UserQuesBeanV3.DataBean.ListBean.AskBean) item;

                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                TextView desTv = (TextView) holder.getView(R.id.des_tv);
                TextView timeTv = (TextView) holder.getView(R.id.time_tv);
                TextView countTv = (TextView) holder.getView(R.id.count_tv);
                titleTv.setText(askBean.getItem_name());
                desTv.setText(askBean.getContent());
                // Appending an empty string turns the date into text, so setText never takes a
                // number and treats it as a resource id.
                timeTv.setText(askBean.getCdate() + "");
                // The reply count is followed by a fixed suffix, so a count of 3 shows as 3 with
                // that suffix.
                countTv.setText(askBean.getReply_num() + "个回答");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the question-detail route and passes the question's ask id under
                        // the key "askId".
                        ARouter.getInstance()
                                .build("/cloud/ac/center/quesdetail")
                                .withString("askId", askBean.getAsk_id())
                                .navigation(ExpandUserQuesAdapterV3.this.fragmentActivity);

                    }
                });

                break;
        }
    }

}
