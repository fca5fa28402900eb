package unnamed

import android.net.http.X509TrustManagerExtensions
import javax.net.ssl.X509TrustManager

/** A trust manager with the extensions that check a chain for a host. */
internal class TrustManagerPair(
    val trustManager: X509TrustManager,
    val trustManagerExtensions: X509TrustManagerExtensions,
)
