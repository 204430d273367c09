/*
 * Opens the web page dialog over an activity and passes its dismissal on to a callback supplied by
 * the caller. Each overload puts the arguments into a Bundle and adds a new WebViewFgDialog under
 * the tag exam with commitAllowingStateLoss. It then attaches an ActionCallBack that forwards
 * onDissmiss when the caller's callback is not null.
 */
package cn.solneza.com.study;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class WebViewManager {
    /**
     * Without a title argument the header shows the page's own title, or nothing when that is
     * empty or blanked.
     */
    public static void doExam(AppCompatActivity activity, String url, final WebViewCallBack webViewCallBack) {
        WebViewFgDialog dialogFragment = new WebViewFgDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialogFragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "exam");
        // commitAllowingStateLoss lets the dialog be added even after the activity saved its
        // state, but the addition is lost if that state is later restored.
        transaction.commitAllowingStateLoss();
        dialogFragment.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
            @Override
            public void onDissmiss() {
                if (webViewCallBack!=null){
                    webViewCallBack.onDissmiss();
                }
            }
        });
    }


    public static void doExam(FragmentActivity activity, String url,String title, final WebViewCallBack webViewCallBack) {
        WebViewFgDialog dialogFragment = new WebViewFgDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        dialogFragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "exam");
        transaction.commitAllowingStateLoss();
        dialogFragment.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
            @Override
            public void onDissmiss() {
                if (webViewCallBack!=null){
                    webViewCallBack.onDissmiss();
                }
            }
        });
    }

}
