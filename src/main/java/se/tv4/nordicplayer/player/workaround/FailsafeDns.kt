/*
 * Resolves host names with the system resolver and falls back to DNS over HTTPS when that throws
 * an unknown-host or security exception. Each successful result is kept in a 100-entry LRU cache
 * keyed by host name. If the HTTPS lookup fails, the cached list for that host is returned
 * instead; when neither source gives addresses, an exception is thrown.
 */
package se.tv4.nordicplayer.player.workaround

import android.util.LruCache
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import timber.log.Timber

class FailsafeDns(
  httpClient: OkHttpClient,
  private val dnsFallbackLookupUrl: String,
  dnsFallbackBootstrapIps: List<String>
) : Dns {

  private val systemDns: Dns = Dns.SYSTEM
  // Built on first use, since it needs a lookup URL and none may be set.
  private val fallbackDns: DnsOverHttps by lazy {
    DnsOverHttps.Builder()
      .client(httpClient)
      .url(dnsFallbackLookupUrl.toHttpUrl())
      .bootstrapDnsHosts(dnsFallbackBootstrapIps.map { InetAddress.getByName(it) })
      .build()
  }
  private val addressCache: LruCache<String, List<InetAddress>> = LruCache(100)

  override fun lookup(hostname: String): List<InetAddress> {
    val addresses: List<InetAddress> = try {
      Dns.SYSTEM.lookup(hostname)
    } catch (e: SecurityException) {
      Timber.w(e, "Fallback DNS lookup enabled for hostname: $hostname")
      // A null result means no lookup URL is set, so the system error is rethrown.
      fallbackLookup(hostname) ?: throw e
    } catch (e: UnknownHostException) {
      Timber.w(e, "Fallback DNS lookup enabled for hostname: $hostname")
      fallbackLookup(hostname) ?: throw e
    }
    Timber.d("Cache address $hostname -> $addresses")
    // Fallback and cached results are stored here too, which also refreshes the entry's place in
    // the LRU order.
    addressCache.put(hostname, addresses)
    return addresses
  }

  // Resolves over HTTPS when a lookup URL is set; on failure the last cached result is used
  private fun fallbackLookup(hostname: String): List<InetAddress>? {
    return try {
      if (dnsFallbackLookupUrl.isNotEmpty()) {
        fallbackDns.lookup(hostname)
      } else {
        null
      }
    } catch (e: Exception) {
      // With nothing cached for the host, the HTTPS lookup's own exception leaves both this method
      // and lookup.
      addressCache.get(hostname) ?: throw e
    }
  }

  companion object {

  }
}
