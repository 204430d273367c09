package cn.solneza.com.ui.normal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.web.SimpleWebView;

/**
 * "关于我们" from Settings: the SimpleWebView screen (title bar over a WebView) showing
 * CommenStrings.ABOUT_URL, read when the screen opens.
 */
public class AboutActivity extends SimpleWebView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // SimpleWebView reads its title and url from the intent extras in initView.
        getIntent().putExtra("title", "关于我们");
        getIntent().putExtra("url", CommenStrings.ABOUT_URL);
        super.onCreate(savedInstanceState);
    }
}
