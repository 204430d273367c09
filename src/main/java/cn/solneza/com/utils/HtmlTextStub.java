/*
 * Renders an HTML string into a TextView and fetches each embedded image through the app's
 * image-loader module, passing the bitmap or a failure back to the HTML renderer's callback.
 */
package cn.solneza.com.utils;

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

    public static void setHtmlText(String text, final TextView textView) {
        HtmlText.from(text)
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, final Callback callback) {
                        // A new ImageView built from the TextView's context fills the loader's
                        // target parameter; the bitmap reaches the HTML renderer only through the
                        // ImgRequest callbacks below.
                        ImageLoaderUtils.getmIntance().loadImage(url, new ImageView(textView.getContext()), new ImgParams.Builder().setOptiontype(4).setImgRequest(new ImgRequest() {
                            @Override
                            public void onException() {
                                callback.onLoadFailed();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource) {
                                callback.onLoadComplete(resource);
                            }
                        }).build());
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // Null here and in getErrorDrawable means no placeholder is drawn while
                        // loading and none after a failure.
                        return null;
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return null;
                    }

                    @Override
                    public int getMaxWidth() {
                        // The image width limit is the screen width less 32dp. For example, a
                        // 1080px screen at density 3 gives 1080 - 96 = 984px.
                        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }
                }).into(textView);
    }
}
