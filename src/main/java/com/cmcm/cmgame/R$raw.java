package com.cmcm.cmgame;

public final class R$raw {
        /**
         * 2131623936 is 0x7F0E0000, which is type 0x0E and entry 0.
         */
        public static final int kfmt = 2131623936;
    }
