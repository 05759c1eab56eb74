/*
 * Builds Media3 data source and media source factories whose OkHttp calls go through the
 * balancer's client when npawPlugin can supply one. Each read of httpClient returns either that
 * client or a fresh build of fallbackClient with a logging interceptor, so setCustomOkHttpClient
 * affects factories created after the call. The header overload adds an interceptor that puts each
 * map entry on every request.
 */
package com.npaw.media3.exoplayer

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.npaw.balancer.NPAWBalancer
import com.npaw.balancer.utils.extensions.balancer
import com.npaw.shared.extensions.Log

import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Provides Media3 ExoPlayer data source factories whose HTTP client goes through the
 * Balancer when it is available, or through a fallback client otherwise.
 */

class Media3ExoPlayerBalancer(private val npawPlugin: NPAWBalancer?) {
    private val fallbackInterceptor = Interceptor { chain ->
        val request = chain.request()
        Log.balancer.debug("Cannot intercept $request with Balancer due to null reference")
        chain.proceed(request)
    }

    private var fallbackClient = OkHttpClient()

    /**
     * Nothing is cached, so each fallback read builds a new client that shares fallbackClient's
     * connection pool.
     */
    private val httpClient: OkHttpClient
        get() = npawPlugin?.balancer?.client
            ?: fallbackClient.newBuilder().also {
                Log.balancer.error("Cannot intercept requests with Balancer due to null reference")
                it.addInterceptor(fallbackInterceptor)
            }.build()

    fun getDataSourceFactory(): DataSource.Factory {
        val client = httpClient

        return OkHttpDataSource.Factory(Call.Factory(client::newCall))
    }

    fun getMediaSourceFactory(): DefaultMediaSourceFactory {
        return DefaultMediaSourceFactory(getDataSourceFactory())
    }

    fun setCustomOkHttpClient(okHttpClient: OkHttpClient): Media3ExoPlayerBalancer {
        if (npawPlugin == null) {
            fallbackClient = okHttpClient
        } else {
            // With a plugin, the custom client goes to the balancer and fallbackClient stays
            // unchanged.
            npawPlugin.balancer.setCustomOkHttpClient(okHttpClient)
        }

        return this
    }

    fun getDataSourceFactory(headers: Map<String, String>?): DataSource.Factory {
        return if (headers == null || headers.isEmpty()) {
            getDataSourceFactory()
        } else {
            val client = httpClient.newBuilder().addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // addHeader appends, so a header already on the request keeps its value alongside
                // the new one.
                headers.forEach { (key, value) ->
                    requestBuilder.addHeader(key, value)
                }
                chain.proceed(requestBuilder.build())
            }.build()

            OkHttpDataSource.Factory(Call.Factory(client::newCall))
        }
    }
}
