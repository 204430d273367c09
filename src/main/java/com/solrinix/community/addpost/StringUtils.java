package com.solrinix.community.addpost;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a post's stored HTML into its text and image parts for the editor.
 */
public class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*['\"]?([^'\"\\s>]+)", Pattern.CASE_INSENSITIVE);

    private StringUtils() {
    }

    /**
     * The html in order, cut before and after every img tag: for example "a<img src='x'>b" gives
     * "a", "<img src='x'>", "b". Empty pieces are left out; null gives an empty list.
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> parts = new ArrayList<>();
        if (html == null) {
            return parts;
        }
        Matcher matcher = IMG_TAG.matcher(html);
        int last = 0;
        while (matcher.find()) {
            if (matcher.start() > last) {
                parts.add(html.substring(last, matcher.start()));
            }
            parts.add(matcher.group());
            last = matcher.end();
        }
        if (last < html.length()) {
            parts.add(html.substring(last));
        }
        return parts;
    }

    /**
     * The src value of an img tag, or "" when it has none.
     */
    public static String getImgSrc(String imgTag) {
        Matcher matcher = IMG_SRC.matcher(imgTag == null ? "" : imgTag);
        return matcher.find() ? matcher.group(1) : "";
    }
}
