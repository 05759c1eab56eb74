// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.shared.extensions

object Log

class Logger(private val tag: String) {
    fun debug(message: String) {
        android.util.Log.d(tag, message)
    }

    fun error(message: String) {
        android.util.Log.e(tag, message)
    }
}
