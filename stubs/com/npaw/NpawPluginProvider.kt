// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw

object NpawPluginProvider {
    private var instance: NpawPlugin? = null

    fun initialize(builder: NpawPlugin.Builder) {
        instance = builder.build()
    }

    fun getInstance(): NpawPlugin? = instance

    fun destroy() {
        instance?.destroy()
        instance = null
    }
}
