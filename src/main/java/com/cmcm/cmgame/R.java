package com.cmcm.cmgame;

/**
 * The game SDK's resource ids. The resources the SDK's code reads are pinned to these numbers in
 * res/values/public.xml, so the packaged resource table holds the same ids.
 */
public final class R {

    /**
     * Each constant is an Android resource ID packed as 0xPPTTEEEE: a package byte, a type byte, then
     * a 16-bit entry index. Every value in this class carries the same type byte, so these constants
     * name layouts only. Pass them to layout-taking calls such as inflate or setContentView. They are
     * static final int, so their values are inlined into every class compiled against them. Changing a
     * number here has no effect on those callers until they are rebuilt.
     */
    public static final class layout {

        /**
         * Worked number: 2131427442 is 0x7F0B0072, which is package 0x7F, type 0x0B and entry 0x72
         * (114). The next constant is entry 0x74, so IDs can skip even between neighbours.
         */
        public static final int bottom_process_bar = 2131427442;

        public static final int cmgame_sdk_activity_cube = 2131427444;

        public static final int cmgame_sdk_activity_feedback_web = 2131427445;

        public static final int cmgame_sdk_activity_h5_game_layout = 2131427446;

        public static final int cmgame_sdk_activity_h5_pay_detail_layout = 2131427447;

        public static final int cmgame_sdk_activity_lucky_draw = 2131427448;

        public static final int cmgame_sdk_activity_membership_layout = 2131427449;

        public static final int cmgame_sdk_activity_permission_request = 2131427450;

        public static final int cmgame_sdk_activity_phone_login = 2131427451;

        public static final int cmgame_sdk_activity_recent_play = 2131427452;

        public static final int cmgame_sdk_activity_search_layout = 2131427453;

        public static final int cmgame_sdk_activity_webview_transparent = 2131427454;

        public static final int cmgame_sdk_base_webview_and_refresh = 2131427455;

        public static final int cmgame_sdk_classify_tabs_layout = 2131427456;

        public static final int cmgame_sdk_create_game_shortcut_dialog = 2131427457;

        public static final int cmgame_sdk_cube_loading_layout = 2131427458;

        public static final int cmgame_sdk_dialog_dislike_custom = 2131427459;

        public static final int cmgame_sdk_dialog_game_more_list = 2131427460;

        public static final int cmgame_sdk_dialog_game_quit = 2131427461;

        public static final int cmgame_sdk_dialog_game_quit2 = 2131427462;

        public static final int cmgame_sdk_dialog_mysterious_view = 2131427463;

        public static final int cmgame_sdk_dialog_share_group = 2131427464;

        public static final int cmgame_sdk_feed_ad_item = 2131427465;

        public static final int cmgame_sdk_fixed_menu = 2131427466;

        public static final int cmgame_sdk_fixed_menu_stub = 2131427467;

        public static final int cmgame_sdk_float_menu = 2131427468;

        public static final int cmgame_sdk_float_menu_stub = 2131427469;

        public static final int cmgame_sdk_game_classify_view = 2131427470;

        public static final int cmgame_sdk_header_view = 2131427471;

        public static final int cmgame_sdk_hidden_webview = 2131427472;

        public static final int cmgame_sdk_interaction_ad_layout = 2131427473;

        public static final int cmgame_sdk_item_game_classify_grid = 2131427474;

        public static final int cmgame_sdk_item_half_card = 2131427475;

        public static final int cmgame_sdk_item_last_play = 2131427476;

        public static final int cmgame_sdk_item_video = 2131427477;

        public static final int cmgame_sdk_item_video_player_controller = 2131427478;

        public static final int cmgame_sdk_item_view_banner = 2131427479;

        public static final int cmgame_sdk_item_view_flow_ad = 2131427480;

        public static final int cmgame_sdk_item_view_group = 2131427481;

        public static final int cmgame_sdk_item_view_group_card = 2131427482;

        public static final int cmgame_sdk_item_view_incentives = 2131427483;

        public static final int cmgame_sdk_item_view_rank = 2131427484;

        public static final int cmgame_sdk_item_view_recent_play = 2131427485;

        public static final int cmgame_sdk_item_view_search = 2131427486;

        public static final int cmgame_sdk_item_view_tabs = 2131427487;

        public static final int cmgame_sdk_last_play_game = 2131427488;

        public static final int cmgame_sdk_layout_tab = 2131427489;

        public static final int cmgame_sdk_loading_interaction_ad_layout = 2131427490;

        public static final int cmgame_sdk_magic_dialog_activity = 2131427491;

        public static final int cmgame_sdk_move_layout = 2131427492;

        public static final int cmgame_sdk_native_banner_layout = 2131427493;

        public static final int cmgame_sdk_native_feed_ad_layout = 2131427494;

        public static final int cmgame_sdk_popup_window_more_list = 2131427495;

        public static final int cmgame_sdk_promote_banner_item = 2131427496;

        public static final int cmgame_sdk_quit_game_list_hor_layout = 2131427497;

        public static final int cmgame_sdk_quit_game_list_ver_layout = 2131427498;

        public static final int cmgame_sdk_ranking_adapter_item = 2131427499;

        public static final int cmgame_sdk_refresh_notify_view = 2131427500;

        public static final int cmgame_sdk_search_empty_layout = 2131427501;

        public static final int cmgame_sdk_search_hotgame_layout = 2131427502;

        public static final int cmgame_sdk_search_hotkey_layout = 2131427503;

        public static final int cmgame_sdk_search_item_layout = 2131427504;

        public static final int cmgame_sdk_search_title_layout = 2131427505;

        public static final int cmgame_sdk_search_title_layout2 = 2131427506;

        public static final int cmgame_sdk_search_view = 2131427507;

        public static final int cmgame_sdk_view_cube = 2131427508;

        public static final int cmgame_sdk_view_promote_banner = 2131427509;

        public static final int cmgame_sdk_view_quit_game_for_horizontal = 2131427510;

        public static final int cmgame_sdk_view_remove_ad_style_feed = 2131427511;

        public static final int cmgame_sdk_view_remove_ad_style_video = 2131427512;

        /**
         * The numbering jumps here from 2131427512 (0x7F0B00B8) to 2131427784 (0x7F0B01C8).
         * Entries are not contiguous, so never derive one ID by adding an offset to another.
         * Always refer to each layout through its own constant.
         */
        public static final int om_light_info_layout = 2131427784;

        public static final int om_seektime_info_layout = 2131427785;

        public static final int om_video_float_layout = 2131427786;

        public static final int om_video_fullscreen_layout = 2131427787;

        public static final int om_video_light_progress_layout = 2131427788;

        public static final int om_video_loading_view = 2131427789;

        public static final int om_video_mini_layout = 2131427790;

        public static final int om_video_network_warn_layout = 2131427791;

        public static final int om_video_volume_progress_layout = 2131427792;

        public static final int om_video_window_activity_layout = 2131427793;

        public static final int om_volume_info_layout = 2131427794;
    }

    /**
     * These use the same 0xPPTTEEEE packing with type byte 0x0F, so they belong in string lookups such
     * as getString or getText, not in layout or style calls. An ID missing from the runtime resource
     * table makes those lookups throw Resources.NotFoundException instead of returning null.
     */
    public static final class string {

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

    /**
     * Type byte 0x10 marks these as styles: 2131755244 is 0x7F1000EC.
     */
    public static final class style {

        public static final int CmGameSDKBannerContainer = 2131755244;

        public static final int CmGameSdk_Common_Activity = 2131755245;

        public static final int CmGameSdk_Common_Activity_WHITE = 2131755246;

        public static final int cmgame_sdk_rank_to_go_btn = 2131755743;

        public static final int cmgamesdk_dialog = 2131755744;

        public static final int cmgamesdk_dialog_notitle = 2131755745;
    }

    public static final class raw {
        /**
         * 2131623936 is 0x7F0E0000, which is type 0x0E and entry 0.
         */
        public static final int kfmt = 2131623936;
    }

    public static final class id {
        public static final int web_view = 0x7f0d0000;
        public static final int cmgame_sdk_refresh_notify_image = 0x7f0d0001;
        public static final int cmgame_sdk_refresh_notify_text = 0x7f0d0002;
        public static final int cmgame_sdk_refresh_notify_btn = 0x7f0d0003;
        public static final int cmgame_sdk_icon_iv = 0x7f0d0004;
        public static final int cmgame_sdk_name_tv = 0x7f0d0005;
        public static final int cmgame_sdk_gameIconIv = 0x7f0d0006;
        public static final int cmgame_sdk_gameNameTv = 0x7f0d0007;
        public static final int cmgame_sdk_onlineNumTv = 0x7f0d0008;
        public static final int mask_view = 0x7f0d0009;
        public static final int cmgame_sdk_h5_loading = 0x7f0d000a;
        public static final int cmgame_sdk_refresh_notify = 0x7f0d000b;
    }

    public static final class drawable {
        public static final int cmgame_sdk_default_loading_game = 0x7f020000;
    }

    public static final class attr {
        public static final int cmgame_sdk_refresh_image = 0x7f010000;
        public static final int cmgame_sdk_refresh_text = 0x7f010001;
        public static final int cmgame_sdk_refresh_btn_text = 0x7f010002;
        public static final int cmgame_sdk_mlpb_progress_color = 0x7f010003;
        public static final int cmgame_sdk_mlpb_inner_radius = 0x7f010004;
        public static final int cmgame_sdk_mlpb_progress_stoke_width = 0x7f010005;
        public static final int cmgame_sdk_mlpb_arrow_width = 0x7f010006;
        public static final int cmgame_sdk_mlpb_arrow_height = 0x7f010007;
    }

    /**
     * Each array lists its attrs in rising id order, the order obtainStyledAttributes expects; an
     * index constant is the position of its attr in the array.
     */
    public static final class styleable {
        public static final int[] CmgameSdkRefreshNotifyView = {
                attr.cmgame_sdk_refresh_image, attr.cmgame_sdk_refresh_text, attr.cmgame_sdk_refresh_btn_text};
        public static final int CmgameSdkRefreshNotifyView_cmgame_sdk_refresh_image = 0;
        public static final int CmgameSdkRefreshNotifyView_cmgame_sdk_refresh_text = 1;
        public static final int CmgameSdkRefreshNotifyView_cmgame_sdk_refresh_btn_text = 2;
        public static final int[] cmgame_sdk_common_sdk = {
                attr.cmgame_sdk_mlpb_progress_color, attr.cmgame_sdk_mlpb_inner_radius,
                attr.cmgame_sdk_mlpb_progress_stoke_width, attr.cmgame_sdk_mlpb_arrow_width,
                attr.cmgame_sdk_mlpb_arrow_height};
        public static final int cmgame_sdk_common_sdk_cmgame_sdk_mlpb_progress_color = 0;
        public static final int cmgame_sdk_common_sdk_cmgame_sdk_mlpb_inner_radius = 1;
        public static final int cmgame_sdk_common_sdk_cmgame_sdk_mlpb_progress_stoke_width = 2;
        public static final int cmgame_sdk_common_sdk_cmgame_sdk_mlpb_arrow_width = 3;
        public static final int cmgame_sdk_common_sdk_cmgame_sdk_mlpb_arrow_height = 4;
    }
}
