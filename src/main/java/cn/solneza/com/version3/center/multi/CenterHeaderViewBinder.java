/*
 * MultiType binder that draws a CenterHeader row: the user's avatar, nickname and account, plus a
 * notification icon. onCreateViewHolder inflates item_center_header, and the ViewHolder caches its
 * four views. onBindViewHolder fills those views from the item's userInfoBean and attaches click
 * listeners that open pages through ARouter routes.
 */
package cn.solneza.com.version3.center.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import com.alibaba.android.arouter.launcher.ARouter;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class CenterHeaderViewBinder extends ItemViewBinder<CenterHeader, CenterHeaderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_center_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final CenterHeaderViewBinder.ViewHolder holder, @NonNull CenterHeader item) {

        // The avatar URL is handed to the shared image loader with option type 0, and the result
        // loads into the circular image view.
        ImageLoaderUtils.getmIntance().loadImage(item.userInfoBean.getUser_avatar(), holder.mUserIcon, new ImgParams.Builder()
                .setOptiontype(0)
                .build());

        holder.mNickName.setText(item.userInfoBean.getUser_nick_name());
        // Prefixes the account with the label 账号： (Account:).
        holder.mRealName.setText("账号："+item.userInfoBean.getUser_account());


        // Listeners are set again on each bind, and each call replaces any listener left from a
        // previously bound item, since a view holds one click listener.
        holder.mUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation takes the context from the clicked view, so the binder itself keeps
                // no context.
                ARouter.getInstance().build("/cloud/center/newuserinfo").navigation(holder.mUserIcon.getContext());
            }
        });

        holder.mNotifyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ARouter.getInstance().build("/cloud/center/notify/list").navigation(holder.mNotifyIv.getContext());
            }
        });


    }


    /**
     * Holds the header views, looked up once per inflated row so that binding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mUserIcon;
        private TextView mNickName;
        private TextView mRealName;
        private ImageView mNotifyIv;
        ViewHolder(View itemView) {
            super(itemView);
            mUserIcon=itemView.findViewById(R.id.user_icon);
            mNickName=itemView.findViewById(R.id.nick_name);
            mRealName=itemView.findViewById(R.id.real_name);
            mNotifyIv=itemView.findViewById(R.id.notify_iv);
        }
    }
}
