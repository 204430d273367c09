/*
 * Renders the summary row from item_unlogin_comment: the overall score as text and as stars, plus
 * the comment count in brackets. The ViewHolder looks up the four views once and onBindViewHolder
 * fills them from the item. The bar is disabled so the stars only display the score and cannot be
 * changed.
 */
package cn.solneza.com.version3.mooc.detail.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class UnloginCommentViewBinder  extends ItemViewBinder<UnloginComment,
        UnloginCommentViewBinder.ViewHolder>{

    static class  ViewHolder extends RecyclerView.ViewHolder{
        private TextView mCommenTv;
        private MaterialRatingBar mMaterialRatingBar;
        private TextView mOtherTv;
        private TextView mDesTv;

        ViewHolder(View itemView) {
            super(itemView);
            mCommenTv = (TextView)itemView.findViewById( R.id.commen_tv);
            mMaterialRatingBar = (MaterialRatingBar)itemView.findViewById( R.id.materialRatingBar);
            mOtherTv = (TextView)itemView.findViewById( R.id.other_tv);
            mDesTv = (TextView)itemView.findViewById( R.id.des_tv);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_unlogin_comment,parent,false);
        return  new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UnloginComment item) {
       // scoreBean must not be null, or this line throws. The score is concatenated as is after
       // the label.
       holder.mCommenTv.setText("综合评分: "+item.scoreBean.getMooc_score());
       // The int cast drops any fraction, so a score of 4.6 sets progress 4. How many stars that
       // fills depends on the bar's max, which the layout sets.
       holder.mMaterialRatingBar.setProgress((int)item.scoreBean.getMooc_score());
       holder.mOtherTv.setText("("+item.mCommentCount+"评价）");
       // Disabling the bar on every bind makes it display-only, including in recycled holders.
       holder.mMaterialRatingBar.setEnabled(false);

    }
}
