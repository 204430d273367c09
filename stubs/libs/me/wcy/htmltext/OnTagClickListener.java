/*
 * Stand-in for HtmlText (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package me.wcy.htmltext;

import android.content.Context;

import java.util.List;

/** Taps on the pictures and links of the text shown by {@link HtmlText}. */
public interface OnTagClickListener {

    /** A picture was tapped: all picture URLs of the text, in order, and the tapped one's index. */
    void onImageClick(Context context, List<String> imageUrlList, int position);

    /** A link was tapped. */
    void onLinkClick(Context context, String url);
}
