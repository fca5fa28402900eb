package com.vk.push.core.network.http.networkpolicy;

import com.vk.push.core.filedatastore.FileDataStoreDelegate;
import com.vk.push.core.filedatastore.FileDataStoreHolder;

import unnamed.PropertyRef;
import unnamed.PropertyReference;
import unnamed.TypeRegistry;

/**
 * Static holder for a file-backed store of NetworkPolicyRouteData, created once at class load with
 * the file name vkpns_network_policy_routes and NetworkPolicyRouteData.serializer.
 */
public abstract class NetworkPolicyRoutes {
    public static final PropertyRef[] propertyDelegates;
    public static final FileDataStoreDelegate routeDataStore;

    static {
        // Property reference for a Context getter named networkPolicyRouteDataStore that returns a
        // FileDataStore; it is registered through TypeRegistry and kept in propertyDelegates.
        PropertyReference reference = new PropertyReference(NetworkPolicyRoutes.class, "networkPolicyRouteDataStore",
                "getNetworkPolicyRouteDataStore(Landroid/content/Context;)Lcom/vk/push/core/filedatastore/FileDataStore;",
                1);
        propertyDelegates = new PropertyRef[]{TypeRegistry.INSTANCE.property(reference)};
        routeDataStore = FileDataStoreHolder.createFileDataStore("vkpns_network_policy_routes", NetworkPolicyRouteData.serializer, null, null, 124);
    }
}
