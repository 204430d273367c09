/*
 * Turns each TestBanner into one pager page that shows that banner's image. onCreateViewHolder
 * inflates test_banner and ViewHolder caches its image view once. onBindViewHolder loads the
 * entry's banner_img_h5 address into that view through ImageLoaderUtils.
 */
package cn.solneza.com.testSample;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class TestBannerViewBinder extends ItemViewBinder<TestBanner, TestBannerViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because ViewPager2's RecyclerView adds the page itself; ViewPager2
        // also requires page views that fill the pager.
        View view = inflater.inflate(R.layout.test_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TestBanner item) {

        // Holders are recycled, so each bind loads the current item's image over whatever the
        // reused view showed before.
        ImageLoaderUtils.getmIntance().loadImage(item.getBean().getBanner_img_h5(), holder.mAlbumIv, new ImgParams.Builder()
                .setOptiontype(0)
                .build());
    }





    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAlbumIv;

        /**
         * The image view is looked up once per holder rather than on every bind.
         */
        ViewHolder(View root) {
            super(root);
            mAlbumIv = root.findViewById(R.id.album_iv);

        }
    }

}
