package ru.cytatix.ckey.sdk.v1.core;

public final class R {
    private R() {

    }

    public static final class raw {
        public static int extra_digests32 = 2131886086;
        public static int extra_digests64 = 2131886087;
        public static int extra_digests86_64 = 2131886088;

        private raw() {

        }
    }
}
