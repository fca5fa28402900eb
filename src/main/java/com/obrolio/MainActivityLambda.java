/*
 * Lets one Function1 class stand for two navigation-option callbacks: the integer fixed at
 * construction selects which static MainActivity helper each invoke forwards its NavOptionsBuilder
 * argument to.
 */
package com.obrolio;

import unnamed.Function1;
import unnamed.NavOptionsBuilder;

// Dispatches to one of two MainActivity lambdas selected by classId.
public final class MainActivityLambda implements Function1 {
    public final int classId;

    public MainActivityLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
        switch (i) {
            case 0:
                return MainActivity$onCreate$2$1$1$1.m748invoke$lambda$1$lambda$0$lambda$1$lambda$0((NavOptionsBuilder) navOptionsBuilder);
            // Every classId other than 0, such as 1 or -3, lands here.
            default:
                return MainActivity$onCreate$2$1$3$1$1$1$1.m1719invoke$lambda$0((NavOptionsBuilder) navOptionsBuilder);
        }
    }
}
