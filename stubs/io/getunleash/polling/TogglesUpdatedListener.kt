// Stand-in for the Unleash Android proxy SDK (io.getunleash), which is not served here: only the members this app calls.
package io.getunleash.polling

fun interface TogglesUpdatedListener {
    fun onTogglesUpdated()
}
