/*
 * Copies the network layer's home URL into CommenStrings and derives the page and share URLs from
 * it by appending fixed paths.
 */
package cn.solneza.bizlib.utils;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.netimpl.DomainStrings;

public class ParamInitor {

    /**
     * Must run before any derived URL is read; initOthers builds on CommenStrings.HomeUrl, so that
     * assignment has to come first.
     */
    public static void initParams(){

        CommenStrings.HomeUrl = DomainStrings.HomeUrl;
        initOthers();
    }

    private static void initOthers() {


        CommenStrings.EXAM_URL = CommenStrings.HomeUrl;
        CommenStrings.ABOUT_URL = CommenStrings.HomeUrl + "/wechat/abouts/index";

        CommenStrings.SHARE_URL = CommenStrings.HomeUrl;
        //分享小课的微信地址
        CommenStrings.SHAREMOOC_URL = CommenStrings.SHARE_URL + "/wechat/v2/mooc/detail?downapp=show&mooc_id=";
        //分享专业的微信地址
        CommenStrings.SHAREMAJOR_URL = CommenStrings.SHARE_URL + "/wechat/v2/major/detail?downapp=show&id=";
        //规则说明
        CommenStrings.SHRAR_RULES = CommenStrings.HomeUrl + "/wechat/share/sharerules";
    }
}
