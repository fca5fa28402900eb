/*
 * Value pairing a ServiceId with its list of hosts; equality uses identity on the enum and list
 * equality on hosts, so host order matters.
 */
package com.vk.push.core.network.http.networkpolicy;

import java.util.List;


public final class Route2 {
    public final ServiceId serviceId;
    public final List hosts;

    public Route2(ServiceId serviceId, List hosts) {
        this.serviceId = serviceId;
        this.hosts = hosts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Route2) && serviceId == ((Route2) obj).serviceId && hosts.equals(((Route2) obj).hosts);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals serviceId.hashCode() * 31 + hosts.hashCode(); both fields must be non-null.
        return hosts.hashCode() + (serviceId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Route(serviceId=").append(serviceId).append(", hosts=").append(hosts).append(')').toString();
    }
}
