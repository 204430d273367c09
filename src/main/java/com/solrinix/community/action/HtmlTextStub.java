/*
 * Renders an HTML string into a TextView through the HtmlText library, with an image loader that
 * fetches each embedded image using ImageLoaderUtils. HtmlText calls the anonymous loader once per
 * image URL. The loader passes the download to ImageLoaderUtils and then relays either the bitmap
 * or the failure back to HtmlText's callback. It also reports a maximum image width based on the
 * screen.
 */
package com.solrinix.community.action;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.imagemodule.params.ImgRequest;

public class HtmlTextStub {

    /**
     * The image loader captures textV, so textV must not be null, and its context is reused for
     * every image request.
     */
    public static void setHtmlText(String htmlText, TextView textV) {
        HtmlText.from(htmlText)
                .setImageLoader(new HtmlImageLoader() {
                    // A new ImageView built from the TextView's context is only the load target
                    // that ImageLoaderUtils asks for; the result comes back through the
                    // ImgRequest, not through that view.
                    @Override
                    public void loadImage(String url, final Callback callback) {
                        /**
                         *图片加载
                         *
                         */
                        ImageLoaderUtils
                                .getmIntance()
                                .loadImage(url, new ImageView(textV.getContext()), new ImgParams.Builder()
                                       .setOptiontype(4)
                                       .setImgRequest(new ImgRequest() {
                                           // Without this relay, HtmlText's callback would never
                                           // learn how this image's request ended.
                                           @Override
                                           public void onException() {
                                               callback.onLoadFailed();
                                           }

                                           @Override
                                           public void onResourceReady(Bitmap bitmap) {
                                               callback.onLoadComplete(bitmap);
                                           }
                                       })
                                       .build());
                    }

                    @Override
                    public int getMaxWidth() {
                        // Screen width minus 32 dp; for example, a 1080 px screen at density 3
                        // gives 1080 - 96 = 984 px.
                        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        return null;
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return null;
                    }
                })
                .into(textV);

    }

}
