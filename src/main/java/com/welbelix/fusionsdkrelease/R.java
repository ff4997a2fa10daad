package com.welbelix.fusionsdkrelease;

public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }

    public static final class drawable {
        public static final int mk_dr_common_button_border = 2130837669;
        public static final int mk_dr_common_button_drak_gray_bg = 2130837670;
        public static final int mk_dr_common_button_gray_bg = 2130837671;
        public static final int mk_dr_common_button_lack_orange_bg = 2130837672;
        public static final int mk_dr_common_button_light_gray_bg = 2130837673;
        public static final int mk_dr_common_button_orange_bg = 2130837674;
        public static final int mk_dr_common_edittext_gray_bg = 2130837675;
        public static final int mk_dr_common_lack_bottom_white_bg = 2130837676;
        public static final int mk_dr_common_white_bg = 2130837677;
        public static final int mk_dr_upadte_dialog_ly_bg = 2130837678;
        public static final int mk_dr_update_dialog_btn_bg = 2130837679;
        public static final int mk_title_back_ic = 2130837683;
        public static final int mk_title_delete = 2130837684;
    }

    public static final class id {
        public static final int announcement_dialog_back_im = 2131231102;
        public static final int announcement_dialog_delete_im = 2131231104;
        public static final int announcement_dialog_head_rl = 2131231101;
        public static final int announcement_dialog_msg_tv = 2131231106;
        public static final int announcement_dialog_name_sl = 2131231105;
        public static final int announcement_dialog_title_tv = 2131231103;
        public static final int announcement_dialog_web_ly = 2131231107;
        public static final int announcement_dialog_web_progress_bar = 2131231108;
        public static final int announcement_dialog_wv = 2131231109;
        public static final int bind_phone_fragment_content_ly = 2131231100;
        public static final int image_view_loading = 2131231121;
        public static final int image_view_splash = 2131231120;
        public static final int real_name_dialog_cancel_btn = 2131231117;
        public static final int real_name_dialog_certified_btn = 2131231118;
        public static final int real_name_dialog_head_rl = 2131231111;
        public static final int real_name_dialog_msg_tv = 2131231116;
        public static final int real_name_dialog_name_et = 2131231113;
        public static final int real_name_dialog_name_ly = 2131231112;
        public static final int real_name_dialog_name_sl = 2131231110;
        public static final int real_name_dialog_num_et = 2131231115;
        public static final int real_name_dialog_num_ly = 2131231114;
        public static final int uni_splash_layout = 2131231119;
    }

    public static final class layout {
        public static final int mk_game_sdk_announcement_dialog_layout = 2130968667;
        public static final int mk_game_sdk_real_name_dialog_layout = 2130968668;
        public static final int mk_game_sdk_update_dialog_layout = 2130968669;
        public static final int mk_game_splash_layout = 2130968670;
    }

    public static final class string {

        public static final int app_name = 2131099648;
        public static final int action_settings = 2131099649;
        public static final int hello_world = 2131099650;
    }
}
