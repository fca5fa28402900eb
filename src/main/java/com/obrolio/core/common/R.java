package com.obrolio.core.common;

public final class R {
    private R() {
    }
}
