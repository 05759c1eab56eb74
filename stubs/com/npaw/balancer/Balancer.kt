// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.balancer

import okhttp3.OkHttpClient

// Without the CDN balancing service, requests go through the client the app hands in.
class Balancer {
    var client: OkHttpClient? = null
        private set

    fun setCustomOkHttpClient(okHttpClient: OkHttpClient) {
        client = okHttpClient
    }
}
