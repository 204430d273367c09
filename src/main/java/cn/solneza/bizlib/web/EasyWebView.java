/*
 * A WebView that builds its context from a default Configuration and sorts each scroll into
 * bottom, top or middle for one optional listener. Every constructor passes the caller's context
 * through getFixedContext first. When a listener is set, each scroll change reports the raw
 * vertical offset and then exactly one of onPageEnd, onPageTop or the detailed onScrollChanged.
 */
package cn.solneza.bizlib.web;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EasyWebView extends WebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public EasyWebView(Context context) {
        super(getFixedContext(context));
    }

    public EasyWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public EasyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public EasyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 以默认的 Configuration 创建新的 Context 供 WebView 使用
     *
     * @param context
     * @return
     */
    public static Context getFixedContext(Context context) {
        // Returns a new Context derived from the given one, with resources adjusted to a freshly
        // constructed Configuration; context must be non-null since it is dereferenced here.
        return context.createConfigurationContext(new Configuration());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Content height times the current zoom scale gives the rendered page height in view
        // pixels, comparable with webViewH.
        float contextH = getContentHeight() * getScale();
        float webViewH = getHeight() + getScrollY();  // Y 的偏移量 + 控件的高度

        if (mOnScrollChangeListener == null) {
            return;
        }
        mOnScrollChangeListener.onScrollChanged(getScrollY());
        // scrollY 为内容区域距离顶部的距离
        // contextH 为网页正文高度
        // webViewH 为控件显示的高度
        if (Math.abs(contextH - webViewH) < 1.0f) { // 内容网文的高度减去 控制显示高度没有差距 说明已经滑动到了底部
            mOnScrollChangeListener.onPageEnd( l,  t,  oldl,  oldt,  contextH,webViewH);
        } else if (getScrollY() == 0) {      // Y 的偏移量为0 为 视图已经滑动到了顶部
            mOnScrollChangeListener.onPageTop(l,  t,  oldl,  oldt, contextH,  webViewH);
        } else {                             // 相对于网页正文滑动的偏移量
            mOnScrollChangeListener.onScrollChanged(l,  t,  oldl,  oldt, contextH,  webViewH, getScrollY());
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        mOnScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt,float contextH,float webViewH); //滑动到最底部

        void onPageTop(int l, int t, int oldl, int oldt,float contextH,float webViewH);      //滑动到最顶部
        void onScrollChanged(float s);
        void onScrollChanged(int l, int t, int oldl, int oldt,float contextH,float webViewH,int s);
    }
}
