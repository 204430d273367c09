/*
 * Wraps HighlightKey.findSearch, supplying the mainColor resource and the shared search term, so
 * callers pass only a context and the text.
 */
package cn.solneza.bizlib.utils;

import android.content.Context;
import android.text.SpannableString;

import cn.solneza.bizlib.R;
import cn.solneza.bizlib.cons.SearchKey;

public class HighlightKeyWrapper {

    /**
     * Both overloads read SearchKey.searchKey on every call, so a changed search term applies
     * immediately.
     */
    public static SpannableString doHighlight(Context c, String txt){
        SpannableString spannableString = HighlightKey.findSearch(c.getResources().getColor(R.color.mainColor), txt, SearchKey.searchKey);
        return  spannableString;
    }
    public static SpannableString doHighlight(Context c, SpannableString txt){
        SpannableString spannableString = HighlightKey.findSearch(c.getResources().getColor(R.color.mainColor), txt, SearchKey.searchKey);
        return spannableString;
    }
}
