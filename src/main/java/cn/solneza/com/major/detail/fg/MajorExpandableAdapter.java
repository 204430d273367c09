/*
 * Binds a two-level expandable list for a major's course sessions. Level-0 rows are MajorParent
 * items and level-1 rows are MajorChild items, and the constructor maps each type to its own
 * layout. Tapping a parent toggles its children through the base adapter's expand and collapse. An
 * unlocked child offers a detail button that routes to the course detail page, passing along the
 * major id given to the constructor.
 */
package cn.solneza.com.major.detail.fg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.major.session.MajorChild;
import cn.solneza.com.pojo.major.session.MajorParent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MajorExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "MajorExpandableAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Sent with every child's detail navigation so the target page knows which major the course
     * belongs to.
     */
    String majorId = "";

    public MajorExpandableAdapter(List<MultiItemEntity> data, String majorId) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.vh_major_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.vh_major_expand_child);
        this.majorId = majorId;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The cast in each case relies on view type 0 items being MajorParent and type 1 items
        // being MajorChild; a mismatch throws ClassCastException.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MajorParent lv0 = (MajorParent) item;
                TextView mTitleTv = holder.getView(R.id.title_tv);
                ImageView mExpandIv = holder.getView(R.id.expand_iv);
                View mLine = holder.getView(R.id.line);
                TextView mTimeTv = holder.getView(R.id.learn_time);
                TextView mHomeTv = holder.getView(R.id.homework);

                mTitleTv.setText(lv0.getIndex() + "  " + lv0.getMooc_name());
                mTimeTv.setText("学习时长: " + lv0.getMooc_time());
                // A missing homework count is shown as 0, since concatenating null would print the
                // text "null".
                if (lv0.getMooc_homework() == null) {
                    mHomeTv.setText("作业数量: " + 0);
                } else {
                    mHomeTv.setText("作业数量: " + lv0.getMooc_homework());
                }

                mExpandIv.setImageResource(lv0.isExpanded() ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, because
                        // expanding or collapsing rows above shifts this row's position.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Expanding is skipped when the parent's course description is empty,
                            // so a parent with nothing to show never opens, while an open one can
                            // still be collapsed.
                            if (!lv0.getCourse_desc_s().equalsIgnoreCase(""))
                                expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final MajorChild majorChild = (MajorChild) item;
                View mLineChild = holder.getView(R.id.line);
                TextView mDescChild = holder.getView(R.id.desc);
                TextView mDetailTv = (TextView) holder.getView(R.id.detail_tv);
                mDescChild.setText(majorChild.getCourse_desc_s());

                // Only an is_lock value of "0" shows the detail button; any other value, including
                // null, hides it.
                if ("0".equalsIgnoreCase(majorChild.getIs_lock())) {
                    mDetailTv.setVisibility(View.VISIBLE);
                    mDetailTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/cloud/mooc/detail")
                                    .withString("moocId", majorChild.getMooc_id())
                                    .withString("majorId", majorId)
                                    .navigation(mDetailTv.getContext());
                        }
                    });
                } else {
                    // INVISIBLE keeps the button's space, so locked and unlocked rows line up;
                    // both branches set visibility because a recycled holder keeps its last state.
                    mDetailTv.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


}
