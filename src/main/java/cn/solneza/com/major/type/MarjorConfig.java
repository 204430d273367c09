/*
 * Holds one type key with its display color and cover image resource.
 */
package cn.solneza.com.major.type;

import cn.solneza.com.R;

public class MarjorConfig {

    public static String TYPE_1 = "c1";
    public static String TYPE1_Color = "#7EDDF0";
    public static int TYPE1_COVER = R.mipmap.account_focus_icon;
}
