/*
 * Contract for passing key events to a fragment; the boolean reports whether the event was
 * handled.
 */
package cn.solneza.bizlib.web;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
