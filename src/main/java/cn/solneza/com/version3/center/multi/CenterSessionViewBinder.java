/*
 * MultiType binder that shows a CenterSession as a single list line with a title, a count and a
 * bottom divider. onBindViewHolder copies the title and count from secondaryBean and hides the
 * divider for the entry marked last. It also sets a click listener that logs the tap and opens an
 * ARouter page chosen by the entry's name.
 */
package cn.solneza.com.version3.center.multi;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class CenterSessionViewBinder extends ItemViewBinder<CenterSession, CenterSessionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_center_session, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final CenterSession centerSession) {

        // The title comes from the entry, so the label text is set by the data rather than by the
        // layout.
        holder.mTitle.setText(centerSession.secondaryBean.getTitle());
        holder.mCountTv.setText(centerSession.secondaryBean.getNum());

        // When isLast is true the divider is GONE, so it takes no space; any other entry keeps it,
        // separating the entry from the next line.
        holder.mLine2.setVisibility(centerSession.secondaryBean.isLast()?View.GONE:View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs under the tag Center on each tap, before the name is matched.
                Log.d("Center","onclick");
                    // Names compare case-insensitively against ten fixed keys (note, ask, diploma,
                    // order, coupon, fqa, feedback, setting, cache and share), each opening one
                    // route; for example "Order" opens /cloud/center/order. An unmatched name only
                    // logs.
                    if(centerSession.secondaryBean.getName().equalsIgnoreCase("note")){
                        ARouter.getInstance().build("/cloud/center/note").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("ask")){
                        ARouter.getInstance().build("/cloud/center/ques").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("diploma")){
                        ARouter.getInstance().build("/cloud/center/certificate").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("order")){
                        ARouter.getInstance().build("/cloud/center/order").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("coupon")){
                        ARouter.getInstance().build("/cloud/center/coupon").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("fqa")){
                        // The fqa key opens the v3 question page rather than a /cloud/center
                        // route.
                        ARouter.getInstance().build("/cloud/v3/question").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("feedback")){
                        ARouter.getInstance().build("/cloud/user/feedback").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("setting")){
                        // The setting, cache and share keys open routes under /cloud/ac.
                        ARouter.getInstance().build("/cloud/ac/center/setting").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("cache")){
                        ARouter.getInstance().build("/cloud/ac/center/usercache").navigation(holder.mTitle.getContext());
                    }
                    else if(centerSession.secondaryBean.getName().equalsIgnoreCase("share")){
                        ARouter.getInstance().build("/cloud/ac/share").navigation(holder.mTitle.getContext());
                    }
            }
        });
    }


    /**
     * Caches the title, count and divider views found when the row is inflated from
     * item_center_session.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView mCountTv;
        private View mLine2;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle=itemView.findViewById(R.id.title);
            mCountTv=itemView.findViewById(R.id.count_tv);
            mLine2=itemView.findViewById(R.id.line2);
        }
    }

}
