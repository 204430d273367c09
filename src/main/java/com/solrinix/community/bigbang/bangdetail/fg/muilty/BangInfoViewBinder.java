/*
 * Renders BangInfo rows for a MultiTypeAdapter. It inflates item_bang_info, and the holder looks
 * up the nick_name and des_tv text views. Binding sets nothing, so each row shows the layout as
 * inflated.
 */
package com.solrinix.community.bigbang.bangdetail.fg.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 大神列表
 */

public class BangInfoViewBinder extends ItemViewBinder<BangInfo, BangInfoViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the view to parent itself.
        View root = inflater.inflate(R.layout.item_bang_info,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BangInfo item) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        //昵称
        private TextView mNickName;
        //描述
        private TextView mDesTv;
        /**
         * Views are looked up once per holder, so binding does not search again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            //昵称
            mNickName = (TextView) itemView.findViewById(R.id.nick_name);
            //描述
            mDesTv = (TextView) itemView.findViewById(R.id.des_tv);

        }
    }
}
