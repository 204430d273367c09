/*
 * Stand-in for Matisse (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of file the picker may offer. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /** All picture types. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
