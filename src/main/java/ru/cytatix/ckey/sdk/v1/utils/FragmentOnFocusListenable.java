package ru.cytatix.ckey.sdk.v1.utils;

/**
 * Optional focus hook; the default ignores the event, so implementers override it only when
 * needed.
 */
public interface FragmentOnFocusListenable {
    /**
     * Вызывается, когда окно получает или теряет фокус.
     *
     * @param hasFocus true, когда окно имеет фокус, false - когда фокус теряет.
     */
    default void onWindowFocusChanged(boolean hasFocus) {
    }
}
