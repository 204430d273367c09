/*
 * MultiType binder that shows a CenterRect row as a nested two-column grid of main entries. On
 * each bind it builds a CommonAdapter over the item's mainBeans. The adapter's convert sets each
 * cell's title, picks a top icon from the entry's name, and sets a click route keyed by the same
 * name. A new GridLayoutManager and the adapter are then attached to the row's inner RecyclerView.
 */
package cn.solneza.com.version3.center.multi;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.center.CenterBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;

import me.drakeet.multitype.ItemViewBinder;

public class CenterRectViewBinder extends ItemViewBinder<CenterRect, CenterRectViewBinder.ViewHolder> {

    /**
     * Replaced on every bind, so it refers to the adapter of the most recently bound row.
     */
    CommonAdapter adapter;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_center_rect, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final CenterRect item) {
       adapter= new CommonAdapter<CenterBean.DataBean.MainBean>(holder.mRecyclerview.getContext(), R.layout.item_center,item.mainBeans) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, final CenterBean.DataBean.MainBean mainBean, int position) {
                TextView textView=viewHolder.getView(R.id.mooc_tv);
                textView.setText(mainBean.getTitle());
                Drawable drawable=null;
                // Names compare case-insensitively, so "Major" or "MAJOR" chooses user_major; any
                // name other than the three falls back to user_mooc.
                if(mainBean.getName().equalsIgnoreCase("class")){
                    drawable= ContextCompat.getDrawable(mContext,R.mipmap.user_mooc);
                }
                else if(mainBean.getName().equalsIgnoreCase("major")){
                    drawable=ContextCompat.getDrawable(mContext,R.mipmap.user_major);
                }
                else if(mainBean.getName().equalsIgnoreCase("sns")){
                    drawable=ContextCompat.getDrawable(mContext,R.mipmap.user_form);
                }
                else{
                    drawable=ContextCompat.getDrawable(mContext,R.mipmap.user_mooc);
                }

/// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // setCompoundDrawables draws the drawable within its current bounds, which is why
                // the bounds are set to its minimum size first; the icon sits above the text.
                textView.setCompoundDrawables(null,drawable,null,null);
                // Leaves an 8 dp gap between the icon and the title, converted to pixels for the
                // current screen density.
                textView.setCompoundDrawablePadding(SizeUtils.dp2px(8));

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes follow the same three names as the icons; a name that gets the
                        // fallback icon gets no route, so tapping it does nothing.
                        if(mainBean.getName().equalsIgnoreCase("class")){
                            ARouter.getInstance().build("/cloud/center/usermooc").navigation(holder.mRecyclerview.getContext());
                        }
                        else if(mainBean.getName().equalsIgnoreCase("major")){
                            ARouter.getInstance().build("/cloud/center/major").navigation(holder.mRecyclerview.getContext());
                        }
                        else if(mainBean.getName().equalsIgnoreCase("sns")){
                            ARouter.getInstance().build("/com/user/forum").navigation(holder.mRecyclerview.getContext());
                        }
                    }
                });

            }
        };
        // Two columns, vertical and not reversed; this manager is created on each bind together
        // with the new adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(holder.mRecyclerview.getContext(),2, GridLayoutManager.VERTICAL,false);
        holder.mRecyclerview.setLayoutManager(layoutManager);
        holder.mRecyclerview.setAdapter(adapter);

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerview;

        ViewHolder(View itemView) {
            super(itemView);
            mRecyclerview=itemView.findViewById(R.id.recyclerview);
        }
    }
}
