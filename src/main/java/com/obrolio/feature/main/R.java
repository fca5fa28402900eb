package com.obrolio.feature.main;

public final class R {
    private R() {}
}
