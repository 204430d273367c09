/*
 * Holds mutable app-wide settings as public static fields: third-party SDK identifiers, URL
 * prefixes derived from HomeUrl, share text, version info and the list page size. The derived URLs
 * are built once, when the class is first initialized.
 */
package cn.solneza.bizlib.cons;

public class CommenStrings {
    /**
     * EXAM_URL, PAY_URL and the share and about URLs copy this value during class initialization
     * in textual order, so assigning HomeUrl later leaves them unchanged unless they are
     * reassigned too.
     */
    public static String HomeUrl = "";

    // UMeng
    public static String UMeng_KEY = "YOUR_UMENG_APP_KEY";
    public static String UMeng_WeiXin_ID = "YOUR_WEIXIN_APP_ID";
    public static String UMeng_WeiXin_KEY = "YOUR_WEIXIN_APP_SECRET";
    public static String UMeng_QQ_ID = "YOUR_QQ_APP_ID";
    public static String UMeng_QQ_KEY = "YOUR_QQ_APP_KEY";
    public static String UMeng_Sina_ID = "YOUR_SINA_APP_ID";
    public static String UMeng_Sina_KEY = "YOUR_SINA_APP_SECRET";
    // CC
    public static String CC_ENCRYPT_ID = "YOUR_CC_ENCRYPT_ID";
    public static String CC_ENCRYPT_KEY = "YOUR_CC_ENCRYPT_KEY";
    public static String CC_ID = "YOUR_CC_ID";
    public static String CC_KEY = "YOUR_CC_KEY";

    public static String EXAM_URL = HomeUrl;        //拼接的时候补个斜杠
    public static String PAY_URL = HomeUrl + "/api/";//拼接的时候不带斜杠


    public static String ABOUT_URL = EXAM_URL + "/wechat/abouts/index";

    // 分享域名
    public static String SHARE_URL = EXAM_URL;
    /**
     * Ends with mooc_id=, so callers append the identifier directly; the major and offline URLs
     * below follow the same pattern.
     */
    public static String SHAREMOOC_URL = SHARE_URL + "/wechat/v2/mooc/detail?downapp=show&mooc_id=";

    public static String SHAREMAJOR_URL = SHARE_URL + "/wechat/v2/major/detail?downapp=show&id=";

    public static String SHAREOFFLINE_URL = SHARE_URL + "/wechat/offline/detail?downapp=show&offline_id=";

    public static String SHRAR_RULES = HomeUrl + "/wechat/share/sharerules";

    public static String SHARENAME = "";
    public static String SHARECONTENT = "";
    public static String SHAREID = "";
    public static String SHAREALBUM = "";

    /**
     * No initializer, so versionCode reads 0 and versionName null until some code assigns them.
     */
    public static int versionCode;
    public static String versionName;
    /**
     * Only final field here; as a compile-time constant it is inlined into the classes that read
     * it.
     */
    public static final int PAGESIZE = 20;
    public static String LEARNLINK = "about:blank";
}
