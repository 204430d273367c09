package com.solrinix.community.utils;

import android.content.Context;

/**
 * The community module's name for {@link cn.solneza.bizlib.utils.SpannableBuilder}: the
 * inherited create(context) builds the text, so this class is never instantiated itself.
 */
public class SpannableBuilder extends cn.solneza.bizlib.utils.SpannableBuilder {

    private SpannableBuilder(Context context) {
        super(context);
    }
}
