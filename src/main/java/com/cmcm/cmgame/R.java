package com.cmcm.cmgame;

/**
 * Each constant is an Android resource ID packed as 0xPPTTEEEE: a package byte, a type byte, then
 * a 16-bit entry index. Every value in this class carries the same type byte, so these constants
 * name layouts only. Pass them to layout-taking calls such as inflate or setContentView. They are
 * static final int, so their values are inlined into every class compiled against them. Changing a
 * number here has no effect on those callers until they are rebuilt.
 */
public final class R$layout {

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
