/*
 * Binds JokeMedia marker items to the item_joke_media layout in a multitype list. The item carries
 * no data, so binding leaves the inflated views as the layout defines them. The holder looks up
 * the video container, practice text, cover, share bar and two buttons once per inflated row.
 */
package cn.solneza.com.newstudy.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

public class JokeMediaViewBinder extends ItemViewBinder<JokeMedia,JokeMediaViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView=inflater.inflate(R.layout.item_joke_media,parent,false);
        return new ViewHolder(rootView);
    }

    /**
     * There is nothing to copy from the item, so each row shows its layout unchanged.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull JokeMedia jokeMedia) {

    }

     static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mVideoBarRl;
        private FrameLayout mVideocontainerFl;
        private TextView mPracticeTv;
        private FrameLayout mBottomCover;
        private RelativeLayout mSharedBar;
        private FancyButton mReplyFb;
        private FancyButton mContinueFb;
        /**
         * Looks up each child view once so that recycled rows avoid repeated findViewById calls.
         */
        ViewHolder(View rootView) {
            super(rootView);
            this.mVideoBarRl = rootView.findViewById(R.id.videoBar_rl);
            this.mVideocontainerFl = rootView.findViewById(R.id.videocontainer_fl);
            this.mPracticeTv = rootView.findViewById(R.id.practice_tv);
            this.mBottomCover = rootView.findViewById(R.id.bottom_cover);
            this.mSharedBar = rootView.findViewById(R.id.shared_bar);
            this.mReplyFb = rootView.findViewById(R.id.reply_fb);
            this.mContinueFb = rootView.findViewById(R.id.continue_fb);
        }

    }
}
