/*
 * Runs once per process in onCreate and sets up process-wide state before any screen opens. It
 * first takes an optional backend address from a system property, then copies the version strings
 * from BuildConfig. After that it sets up utilcode, ARouter, the loading views, the database and
 * media helpers, and the analytics, share, crash and web SDKs. The address override comes first so
 * that every later step reading DomainStrings sees it.
 */
package cn.solneza.com;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.database.DbIniter;
import cn.solneza.bizlib.statusview.GlobalAdapter;
import cn.solneza.bizlib.utils.ParamInitor;
import cn.solneza.com.study.video.util.MediaUtil;
import cn.solneza.netimpl.DomainStrings;

import org.solrinix.simpleview.loading.Gloading;

/**
 * Initialises what the app's code expects to find ready: the backend address, the URLs built from
 * it, utilcode, ARouter, the loading-status views, the download database and the SDKs.
 */
public class CloudApplication extends Application {

    /**
     * System property naming the backend's base URL; unset, DomainStrings.HomeUrl stays.
     */
    public static final String BACKEND_URL_PROPERTY = "cloud.home.url";

    @Override
    public void onCreate() {
        super.onCreate();
        // A null or empty property leaves both DomainStrings values untouched. Otherwise, for a
        // property value X, HomeUrl becomes X and API_URL becomes X/api/, with X used exactly as
        // given.
        String homeUrl = System.getProperty(BACKEND_URL_PROPERTY);
        if (homeUrl != null && !homeUrl.isEmpty()) {
            DomainStrings.HomeUrl = homeUrl;
            DomainStrings.API_URL = homeUrl + "/api/";
        }
        ParamInitor.initParams();
        CommenStrings.versionName = BuildConfig.VERSION_NAME;
        CommenStrings.versionCode = BuildConfig.VERSION_CODE;

        Utils.init(this);
        ARouter.init(this);
        Gloading.initDefault(new GlobalAdapter());
        DbIniter.init(this);
        MediaUtil.init(this);

        // BuildConfig.FLAVOR is passed as the channel, so each product flavor reports under its
        // own channel name.
        UMConfigure.init(this, CommenStrings.UMeng_KEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(CommenStrings.UMeng_WeiXin_ID, CommenStrings.UMeng_WeiXin_KEY);
        PlatformConfig.setQQZone(CommenStrings.UMeng_QQ_ID, CommenStrings.UMeng_QQ_KEY);
        PlatformConfig.setSinaWeibo(CommenStrings.UMeng_Sina_ID, CommenStrings.UMeng_Sina_KEY, "");
        Bugly.init(this, "", BuildConfig.DEBUG);
        QbSdk.initX5Environment(this, null);
    }
}
