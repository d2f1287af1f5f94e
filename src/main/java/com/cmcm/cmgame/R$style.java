package com.cmcm.cmgame;

/**
 * Type byte 0x10 marks these as styles: 2131755244 is 0x7F1000EC.
 */
public final class R$style {

        public static final int CmGameSDKBannerContainer = 2131755244;

        public static final int CmGameSdk_Common_Activity = 2131755245;

        public static final int CmGameSdk_Common_Activity_WHITE = 2131755246;

        public static final int cmgame_sdk_rank_to_go_btn = 2131755743;

        public static final int cmgamesdk_dialog = 2131755744;

        public static final int cmgamesdk_dialog_notitle = 2131755745;
    }
