/*
 * Routes requests for a fixed set of HTTPS services to one of each service's hosts and moves them
 * to another host when a request fails. resolveRoute matches the request URL to a service, reads
 * the stored host index and rewrites the URL to that host. onRouteFailed moves to the next host,
 * wrapping to the base host, and stores that index. It returns a new RouteConfig with the attempt
 * count raised by one. The stored index is kept per service in FeatureRepository, so a switch also
 * applies to later resolveRoute calls.
 */
package com.vk.push.core.network.http.networkpolicy

import android.content.Context
import com.vk.push.common.TextConcat
import com.vk.push.core.feature.FeatureRepository
import com.vk.push.core.network.http.GetRequest
import com.vk.push.core.network.http.HttpRequest
import com.vk.push.core.network.http.PostRequest
import java.net.URL
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class NetworkPolicyRouter(
    context: Context,
    loggerFactory: TextConcat
) {

    /**
     * Holds one host index per service under the key "route_index_<serviceId>", which
     * loadRouteIndex reads and saveRouteIndex writes.
     */
    private val featureStore = FeatureRepository(context)
    private val logger = loggerFactory.createLogger(TAG)

    /**
     * Falls back to index 0 when nothing is stored, when the read throws, or when the stored value
     * is outside the host list. For example, a stored 1 for OMICRON_CONFIG, which has one host,
     * gives 0.
     */
    suspend fun loadRouteIndex(service: Route2): Int {
        return try {
            val key = "route_index_${service.serviceId}"
            val savedIndex = featureStore.readNetworkPolicy(key)
            if (savedIndex != null && savedIndex < service.hosts.size && savedIndex >= 0) {
                savedIndex
            } else {
                DEFAULT_ROUTE_INDEX
            }
        } catch (e: Exception) {
            logger.warn(
                "service=${service.serviceId}, routeIndex=${DEFAULT_ROUTE_INDEX}, persistence=readFailed"
            )
            DEFAULT_ROUTE_INDEX
        }
    }

    /**
     * Unknown or non-HTTPS URLs give null, so the caller sends the request unchanged. Otherwise
     * the attempt count starts at 1 for the host currently in use.
     */
    suspend fun resolveRoute(request: HttpRequest): RouteConfig? {
        val service = findServiceForUrl(request.getUrl()) ?: return null
        val index = loadRouteIndex(service)

        return RouteConfig(
            request,
            buildRouteUrl(
                request,
                service,
                index
            ),
            service,
            index,
            1
        )
    }

    // Returns null once every host of the service has been tried.
    suspend fun onRouteFailed(
        state: RouteConfig,
        error: Throwable
    ): RouteConfig? {
        // Here timeoutMs counts attempts. For a two-host service the first config carries 1 and
        // the first failure makes it 2. The next failure then returns null, so each host is tried
        // once.
        if (state.timeoutMs == state.route.hosts.size) {
            return null
        }

        // Wraps around, because the start index may be a stored fallback. From index 1 of two
        // hosts, 2 equals size, so the next host is the base at 0.
        var nextRouteIndex = state.twinIndex + 1

        if (nextRouteIndex == state.route.hosts.size) {
            nextRouteIndex = DEFAULT_ROUTE_INDEX
        }

        logger.warn(
            listOf(
                "service=${state.route.serviceId}",
                "level=${if (state.twinIndex == DEFAULT_ROUTE_INDEX) "BASE" else "FALLBACK"}",
                "host=${state.route.hosts[state.twinIndex]}",
                "routeIndex=${state.twinIndex}",
                "error=${error.javaClass.simpleName}",
                "switchingTo=${nextRouteIndex}"
            ).joinToString(", ")
        )

        // Storing before returning makes new requests start on the switched host, not only this
        // retry.
        saveRouteIndex(
            service = state.route,
            index = nextRouteIndex,
            reason = "failure"
        )

        return RouteConfig(
            state.primaryRequest,
            buildRouteUrl(state.primaryRequest, state.route, nextRouteIndex),
            state.route,
            nextRouteIndex,
            state.timeoutMs + 1
        )
    }

    suspend fun saveRouteIndex(
        service: Route2,
        index: Int,
        reason: String
    ) {
        // Clamps out-of-range indexes to the base host, so the stored value is always a valid
        // index.
        val safeIndex = if (index >= service.hosts.size || index < 0) {
            DEFAULT_ROUTE_INDEX
        } else {
            index
        }

        // A write that returns false or throws is only logged, and the caller never sees an error.
        try {
            val success = featureStore.writeNetworkPolicy(
                key = "route_index_${service.serviceId}",
                index = safeIndex
            )

            if (success) {
                val level = if (safeIndex == DEFAULT_ROUTE_INDEX) {
                    "BASE"
                } else {
                    "FALLBACK"
                }

                logger.info(
                    listOf(
                        "service=${service.serviceId}",
                        "level=$level",
                        "host=${service.hosts[safeIndex]}",
                        "routeIndex=$safeIndex",
                        "saved=$reason"
                    ).joinToString(", ")
                )
            } else {
                logger.warn(
                    "service=${service.serviceId}, routeIndex=$safeIndex, persistence=writeFailed"
                )
            }
        } catch (e: Exception) {
            logger.warn(
                "service=${service.serviceId}, routeIndex=$safeIndex, persistence=writeFailed"
            )
        }
    }

    companion object {

        private const val TAG = "NetworkPolicyRouter"
        private const val DEFAULT_ROUTE_INDEX = 0
        private const val PROTOCOL_HTTPS = "https"
        private const val HTTPS_DEFAULT_PORT = 443
        private const val PORT_NOT_SET = -1

        // Hosts of each service: index 0 is the base host, the rest are fallbacks.
        private val services =
            listOf(
                Route2(
                    serviceId = ServiceId.PUSH_API,
                    hosts =
                        listOf(
                            "push.example",
                            "push-fallback.example"
                        )
                ),
                Route2(
                    serviceId = ServiceId.TOPICS_API,
                    hosts =
                        listOf(
                            "topics.example",
                            "topics-fallback.example"
                        )
                ),
                Route2(
                    serviceId = ServiceId.AUTH_API,
                    hosts =
                        listOf(
                            "auth.push.example",
                            "auth-fallback.push.example"
                        )
                ),
                Route2(
                    serviceId = ServiceId.UNIVERSAL_API,
                    hosts =
                        listOf(
                            "universal.example",
                            "universal-fallback.example"
                        )
                ),
                Route2(
                    serviceId = ServiceId.OMICRON_CONFIG,
                    hosts = listOf("config.example")
                )
            )

        /**
         * True when the throwable, or any cause down its chain, is an SSLException or
         * UnknownHostException, including their subclasses.
         */
        fun isNetworkError(
            exception: Throwable
        ): Boolean {
            // Walks the exception and its chain of causes.
            return generateSequence(exception) { it.cause }.any {
                it is SSLException ||
                        it is UnknownHostException
            }

        }

        fun findServiceForUrl(
            url: String
        ): Route2? {
            val parsed =
                runCatching {
                    URL(url)

                }.getOrNull()?.takeIf {

                    // Accepts only https, in any case, on port 443 or with no port. Malformed URLs
                    // become null through runCatching.
                    it.protocol.equals(PROTOCOL_HTTPS, true) &&

                            (it.port == HTTPS_DEFAULT_PORT ||
                                    it.port == PORT_NOT_SET)
                } ?: return null

            val host = parsed.host?.lowercase() ?: return null

            return services.firstOrNull { host in it.hosts }
        }

        fun buildRouteUrl(
            request: HttpRequest,
            service: Route2,
            index: Int
        ): HttpRequest {
            // The index must be within the host list, or this throws IndexOutOfBoundsException.
            val host = service.hosts[index]
            val original = URL(request.getUrl())

            val url = buildString {
                append(original.protocol)
                append("://")
                append(host)
                append(original.file)

                original.ref?.let {
                    append('#')
                    append(it)
                }
            }

            // Only GetRequest and PostRequest can be rebuilt, and a POST keeps its body. Any other
            // request type throws IllegalArgumentException.
            return when (request) {
                is GetRequest -> {
                    GetRequest(url)
                }

                is PostRequest -> {
                    PostRequest(
                        url,
                        request.body
                    )
                }

                else -> throw IllegalArgumentException(
                    "Unsupported request type: ${request.javaClass.simpleName}"
                )
            }
        }
    }
}
