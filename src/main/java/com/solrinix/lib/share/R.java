package com.solrinix.lib.share;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_UMDefault = 2131755422;
        public static final int umeng_socialize_popup_dialog = 2131755618;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689549;
        public static final int umeng_socialize_sharetodouban = 2131689723;
        public static final int umeng_socialize_sharetolinkin = 2131689724;
        public static final int umeng_socialize_sharetorenren = 2131689725;
        public static final int umeng_socialize_sharetosina = 2131689726;
        public static final int umeng_socialize_sharetotencent = 2131689727;
        public static final int umeng_socialize_sharetotwitter = 2131689728;
    }

    public static final class layout {
        private layout() {
        }

        public static final int socialize_share_menu_item = 2131427936;
        public static final int umeng_socialize_oauth_dialog = 2131427951;
        public static final int umeng_socialize_share = 2131427952;
    }

    public static final class id {
        private id() {
        }

        public static final int progress_bar_parent = 2131231437;
        public static final int root = 2131231498;
        public static final int socialize_image_view = 2131231603;
        public static final int socialize_text_view = 2131231604;
        public static final int umeng_back = 2131231759;
        public static final int umeng_del = 2131231760;
        public static final int umeng_image_edge = 2131231761;
        public static final int umeng_share_btn = 2131231762;
        public static final int umeng_share_icon = 2131231763;
        public static final int umeng_socialize_follow = 2131231764;
        public static final int umeng_socialize_follow_check = 2131231765;
        public static final int umeng_socialize_share_bottom_area = 2131231766;
        public static final int umeng_socialize_share_edittext = 2131231767;
        public static final int umeng_socialize_share_titlebar = 2131231768;
        public static final int umeng_socialize_share_word_num = 2131231769;
        public static final int umeng_socialize_titlebar = 2131231770;
        public static final int umeng_title = 2131231771;
        public static final int umeng_web_title = 2131231772;
        public static final int webView = 2131231813;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_socialize_back_icon = 2131165538;
        public static final int umeng_socialize_btn_bg = 2131165539;
        public static final int umeng_socialize_copy = 2131165540;
        public static final int umeng_socialize_copyurl = 2131165541;
        public static final int umeng_socialize_delete = 2131165542;
        public static final int umeng_socialize_edit_bg = 2131165543;
        public static final int umeng_socialize_fav = 2131165544;
        public static final int umeng_socialize_menu_default = 2131165545;
        public static final int umeng_socialize_more = 2131165546;
        public static final int umeng_socialize_qq = 2131165547;
        public static final int umeng_socialize_qzone = 2131165548;
        public static final int umeng_socialize_share_music = 2131165549;
        public static final int umeng_socialize_share_video = 2131165550;
        public static final int umeng_socialize_share_web = 2131165551;
        public static final int umeng_socialize_sina = 2131165552;
        public static final int umeng_socialize_wechat = 2131165553;
        public static final int umeng_socialize_wxcircle = 2131165554;
    }
}
