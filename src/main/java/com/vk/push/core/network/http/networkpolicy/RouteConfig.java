/*
 * Immutable settings for one routed call: a primary and a secondary request, the Route2 they go
 * through, and the maxAttempts and timeoutMs values, all fixed at construction.
 */
package com.vk.push.core.network.http.networkpolicy;

import com.vk.push.core.network.http.HttpRequest;

public final class RouteConfig {
    public final HttpRequest primaryRequest;
    public final HttpRequest secondaryRequest;
    public final Route2 route;
    public final int maxAttempts;
    public final int timeoutMs;

    public RouteConfig(HttpRequest primaryRequest, HttpRequest secondaryRequest, Route2 route, int maxAttempts, int timeoutMs) {
        this.primaryRequest = primaryRequest;
        this.secondaryRequest = secondaryRequest;
        this.route = route;
        this.maxAttempts = maxAttempts;
        this.timeoutMs = timeoutMs;
    }
}
