/*
 * Returns a SpannableString copy of the text with a colour span over each case-insensitive match
 * of key, found by searching lowercased copies of both.
 */
package cn.solneza.bizlib.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a search key in a text, ignoring case.
 */
public class HighlightKey {

    public static SpannableString findSearch(int color, CharSequence text, String key) {
        // A null text becomes an empty string, and an empty or null key returns the text
        // uncoloured.
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        String lower = result.toString().toLowerCase();
        String lowerKey = key.toLowerCase();
        // Each search resumes after the end of the previous match, so matches never overlap: in
        // "aaa" the key "aa" colours only 0–2. Each match gets its own span object, because
        // reusing one span in setSpan would move it.
        for (int start = lower.indexOf(lowerKey); start >= 0; start = lower.indexOf(lowerKey, start + lowerKey.length())) {
            result.setSpan(new ForegroundColorSpan(color), start, start + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
