package com.cmcm.cmgame;

/**
 * These use the same 0xPPTTEEEE packing with type byte 0x0F, so they belong in string lookups such
 * as getString or getText, not in layout or style calls. An ID missing from the runtime resource
 * table makes those lookups throw Resources.NotFoundException instead of returning null.
 */
public final class R$string {

        /**
         * Worked number: 2131689547 is 0x7F0F004B, entry 75.
         */
        public static final int app_name = 2131689547;

        /**
         * This value is 0x7F0F00E3, entry 227, far from the 0x4B just above. Neighbouring names do
         * not imply neighbouring IDs, so use each constant directly rather than indexing from
         * another one.
         */
        public static final int cmgame_sdk_add_to_shortcut = 2131689699;

        public static final int cmgame_sdk_bind_phone = 2131689700;

        public static final int cmgame_sdk_bind_phone_desc = 2131689701;

        public static final int cmgame_sdk_bind_phone_verify_code_error = 2131689702;

        public static final int cmgame_sdk_bind_phone_verify_code_invalid = 2131689703;

        public static final int cmgame_sdk_bind_success = 2131689704;

        public static final int cmgame_sdk_business_interstitial_countdown_pattern = 2131689705;

        public static final int cmgame_sdk_business_interstitial_countdown_pattern2 = 2131689706;

        public static final int cmgame_sdk_create_game_shortcut_create_success_tips = 2131689707;

        public static final int cmgame_sdk_create_game_shortcut_fail_tip = 2131689708;

        public static final int cmgame_sdk_create_game_shortcut_open_setting = 2131689709;

        public static final int cmgame_sdk_create_game_shortcut_open_setting_detail = 2131689710;

        public static final int cmgame_sdk_create_game_shortcut_open_setting_tips = 2131689711;

        public static final int cmgame_sdk_create_game_shortcut_tip = 2131689712;

        public static final int cmgame_sdk_create_game_shortcut_tip_title = 2131689713;

        public static final int cmgame_sdk_create_shortcut = 2131689714;

        public static final int cmgame_sdk_data_fail_btn_text = 2131689715;

        public static final int cmgame_sdk_data_fail_text = 2131689716;

        public static final int cmgame_sdk_dialog_share_qq_friend = 2131689717;

        public static final int cmgame_sdk_dialog_share_qzone = 2131689718;

        public static final int cmgame_sdk_dialog_share_wechat_friend = 2131689719;

        public static final int cmgame_sdk_dialog_share_wechat_friend_circle = 2131689720;

        public static final int cmgame_sdk_fail_no_network = 2131689721;

        public static final int cmgame_sdk_fail_request = 2131689722;

        public static final int cmgame_sdk_format_online_num = 2131689723;

        public static final int cmgame_sdk_game_load_fail_hit_bottom_txt = 2131689724;

        public static final int cmgame_sdk_go_to_detail_settings = 2131689725;

        public static final int cmgame_sdk_have_bind = 2131689726;

        public static final int cmgame_sdk_have_bind_tip = 2131689727;

        public static final int cmgame_sdk_item_exit = 2131689728;

        public static final int cmgame_sdk_item_feedback = 2131689729;

        public static final int cmgame_sdk_item_logged = 2131689730;

        public static final int cmgame_sdk_item_login = 2131689731;

        public static final int cmgame_sdk_item_refresh = 2131689732;

        public static final int cmgame_sdk_item_reload = 2131689733;

        public static final int cmgame_sdk_label_cancel = 2131689734;

        public static final int cmgame_sdk_label_confirm_quit_game = 2131689735;

        public static final int cmgame_sdk_label_game_recommend = 2131689736;

        public static final int cmgame_sdk_label_go_to_play = 2131689737;

        public static final int cmgame_sdk_label_no_content = 2131689738;

        public static final int cmgame_sdk_label_quit_confirm = 2131689739;

        public static final int cmgame_sdk_label_recommend_title = 2131689740;

        public static final int cmgame_sdk_label_remove_ad = 2131689741;

        public static final int cmgame_sdk_lable_start = 2131689742;

        public static final int cmgame_sdk_lacked_imei_permission_tips = 2131689743;

        public static final int cmgame_sdk_lacked_storage_permission_tips = 2131689744;

        public static final int cmgame_sdk_loading = 2131689745;

        public static final int cmgame_sdk_loading_fail_title = 2131689746;

        public static final int cmgame_sdk_login_get_verify_code = 2131689747;

        public static final int cmgame_sdk_login_input_phone_code = 2131689748;

        public static final int cmgame_sdk_login_input_verify_code = 2131689749;

        public static final int cmgame_sdk_login_phone_error = 2131689750;

        public static final int cmgame_sdk_login_success = 2131689751;

        public static final int cmgame_sdk_login_verify_error = 2131689752;

        public static final int cmgame_sdk_login_verify_send = 2131689753;

        public static final int cmgame_sdk_membership_failed = 2131689754;

        public static final int cmgame_sdk_membership_failed_no_login = 2131689755;

        public static final int cmgame_sdk_membership_failed_no_wx_install = 2131689756;

        public static final int cmgame_sdk_membership_failed_to_refresh = 2131689757;

        public static final int cmgame_sdk_net_error_text = 2131689758;

        public static final int cmgame_sdk_not_support_game = 2131689759;

        public static final int cmgame_sdk_ok = 2131689760;

        public static final int cmgame_sdk_pan_ad_button_download = 2131689761;

        public static final int cmgame_sdk_pay_title = 2131689762;

        public static final int cmgame_sdk_phone_bind = 2131689763;

        public static final int cmgame_sdk_phone_have_bind_desc = 2131689764;

        public static final int cmgame_sdk_phone_login = 2131689765;

        public static final int cmgame_sdk_play_history = 2131689766;

        public static final int cmgame_sdk_quit_game = 2131689767;

        public static final int cmgame_sdk_rank_go_play_btn = 2131689768;

        public static final int cmgame_sdk_retry_game = 2131689769;

        public static final int cmgame_sdk_search_guess = 2131689770;

        public static final int cmgame_sdk_search_hint = 2131689771;

        public static final int cmgame_sdk_search_hotgame = 2131689772;

        public static final int cmgame_sdk_search_hotkey = 2131689773;

        public static final int cmgame_sdk_search_query_hint = 2131689774;

        public static final int cmgame_sdk_server_error_text = 2131689775;

        public static final int cmgame_sdk_vip_title = 2131689776;

        /**
         * The numbering jumps from 0x7F0F02E0 (2131689776) to 0x7F0F034D (2131690317). Any code
         * that iterates a numeric range of string IDs would pass through entries this class does
         * not name.
         */
        public static final int om_volume_light_info = 2131690317;
    }
