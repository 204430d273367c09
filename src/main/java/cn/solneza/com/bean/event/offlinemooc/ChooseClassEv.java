/*
 * Holds one Android View reference, which is null until setView stores one.
 */
package cn.solneza.com.bean.event.offlinemooc;

import android.view.View;

public class ChooseClassEv {

    View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
