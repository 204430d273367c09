package com.solrinix.community.dialog;

/**
 * The forum's full-screen web page dialog for a news link ("url" argument). It is the study
 * module's WebViewFgDialog unchanged, reused under the forum package; ActionCallBack is inherited.
 */
public class WebViewFgDialog extends cn.solneza.com.study.WebViewFgDialog {
}
