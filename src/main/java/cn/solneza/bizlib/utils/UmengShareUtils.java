/*
 * Builds a web-link share from a title, description, thumbnail and target URL, then opens the
 * Umeng share board with its indicator turned off. doShare offers three platforms and passes every
 * result to the caller's listener; doShareMore offers five platforms and reports outcomes itself
 * through short toasts.
 */
package cn.solneza.bizlib.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class UmengShareUtils {



    /**
     * umShareListener goes to setCallback unchanged, so the start, result, error and cancel events
     * are all handled by the caller.
     */
    public static void doShare(Activity mActivity, String shareTitle, String description, String image, String url, UMShareListener umShareListener ){

        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        UMImage thumb =  new UMImage(mActivity, image);
        UMWeb web = new UMWeb(url);
        web.setTitle(shareTitle);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(description);//描述
        new ShareAction(mActivity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).open(config);

    }

    /**
     * Same media setup as doShare, but QZONE and WEIXIN_CIRCLE are added to the board and a fixed
     * internal listener is used, so callers receive no callback.
     */
    public static void doShareMore(Activity mActivity, String shareTitle, String description, String image, String linkUrl ){
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        UMImage thumb =  new UMImage(mActivity, image);
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(description);//描述
        new ShareAction(mActivity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showShort("分享成功");

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The error toast asks the user to check the network and whether the
                        // client app is installed; the stack trace goes to standard error.
                        ToastUtils.showShort("分享失败，请检查网络及确认客户端是否安装");
                        t.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showShort("取消分享");
                    }
                }).open(config);
    }
}
