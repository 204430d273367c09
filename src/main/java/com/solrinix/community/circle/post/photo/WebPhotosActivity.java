/*
 * Shows one image from a URL passed in through ARouter in a zoomable TouchImageView, with a
 * progress bar that stays visible until loading ends. initView first injects photoUrl from the
 * launching Intent and finds both views in the ac_webphotos layout. It then asks ImageLoaderUtils
 * to load that URL into the view, with callbacks that hide the progress bar. No click handlers or
 * observers are set up.
 */
package com.solrinix.community.circle.post.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.ortiz.touchview.TouchImageView;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.imagemodule.params.ImgRequest;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/ac/circle/post/webphoto")
public class WebPhotosActivity extends NormalBaseActivity {

    private TouchImageView photo;
    private ProgressBar progressBar;
    @Autowired
    public String photoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_webphotos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
         // Must run before the load below, which reads photoUrl; without it the field stays null.
         ARouter.getInstance().inject(this);
         photo = (TouchImageView) findViewById(R.id.photo);
         progressBar = (ProgressBar) findViewById(R.id.progress_bar);
         ImgParams imgParams = new ImgParams.Builder()
                 .setOptiontype(4)
                 .setImgRequest(new ImgRequest() {
                     @Override
                     public void onException() {
                            progressBar.setVisibility(View.GONE);
                     }

                     @Override
                     public void onResourceReady(Bitmap resource) {
                         progressBar.setVisibility(View.GONE);
                     }
                 })
                 .build();
         ImageLoaderUtils.getmIntance().loadImage(photoUrl,photo,imgParams);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

    }
}
