/*
 * String keys that CenterFg compares case-insensitively with each row name to pick a route;
 * C_CACHING also names the cache row that CenterFg builds itself.
 */
package cn.solneza.com.center;

public class CenterType {

    public static final String C_NOTE = "note";
    public static final String C_QUES = "ask";
    public static final String C_CERTIVICATION = "diploma";
    public static final String C_ORDER = "order";
    public static final String C_COUPON = "coupon";
    public static final String C_COMMEN = "fqa";
    public static final String C_FEEDBACK = "feedback";
    public static final String C_SETTING = "setting";
    public static final String C_CACHING = "cache";
    public static final String C_SHARE = "share";
}
