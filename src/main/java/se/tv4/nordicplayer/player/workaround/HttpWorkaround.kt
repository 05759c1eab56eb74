/*
 * Builds the OkHttp clients used for network requests. All of them share one failsafe resolver and
 * one connection pool. The resolver's HTTPS lookups go through a separate client with the same
 * timeouts, no HTTP cache and system DNS, so they never call back into the failsafe resolver. Each
 * call to getOkHttpClient returns a new client, but the connection pool is a field, so connections
 * are reused across those clients.
 */
package se.tv4.nordicplayer.player.workaround

import android.util.LruCache
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.internal.http.RealInterceptorChain

class HttpWorkaround(
  private val timeoutMillis: Long,
  dnsFallbackLookupUrl: String,
  dnsFallbackBootstrapIps: List<String>
) {

  val failsafeDns: FailsafeDns
  private val resolvedAddressCache: LruCache<String, InetAddress> = LruCache(100)

  init {
    val systemDns = Dns.SYSTEM
    val bootstrapClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .cache(null)
        .dns(systemDns)
        .build()
    failsafeDns = FailsafeDns(
        bootstrapClient,
        dnsFallbackLookupUrl,
        dnsFallbackBootstrapIps
    )
  }

  /**
   * Keeps at most 5 idle connections, each for at most 5 minutes.
   */
  private val connectionPool = ConnectionPool(5, 5, TimeUnit.MINUTES)

  /**
   * Returns a custom [OkHttpClient] for network requests.
   */
  fun getOkHttpClient(): OkHttpClient {
    return OkHttpClient.Builder()
        .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .dispatcher(Dispatcher().apply {
          // Each client gets its own dispatcher, so this cap of 15 concurrent calls applies per
          // client.
          maxRequests = 15
        })
        .retryOnConnectionFailure(true)
        .followRedirects(true)
        .followSslRedirects(true)
        .connectionPool(connectionPool)
        .dns(failsafeDns)
        .addNetworkInterceptor { chain ->
          val realChain = chain as RealInterceptorChain
          // Remembers the address each connection's socket is connected to
          val ipAddress: InetAddress? = realChain.connection()?.let { connection ->
            val socket = connection.socket()
            socket.inetAddress
          }
          ipAddress?.let { ip ->
            resolvedAddressCache.put(ip.hostName, ip)
          }
          // A network interceptor runs after a connection has been chosen, which is why the socket
          // address can be read above. The request is passed on unchanged.
          realChain.proceed(realChain.request())
        }
        .build()
  }

  companion object {

  }
}
