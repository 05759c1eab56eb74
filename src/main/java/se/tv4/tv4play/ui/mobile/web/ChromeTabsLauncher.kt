/*
 * Keeps an optional bound connection to the default browser's Custom Tabs service. Call
 * bindService and unbindService as a pair. The connection object can also clear the stored field
 * itself when the service drops.
 */
package se.tv4.tv4play.ui.mobile.web

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

class ChromeTabsLauncher {

    var serviceConnection: ChromeTabsServiceConnection? = null

    /** Binds to the default browser's Custom Tabs service so it can warm up. */
    fun bindService(context: Context) {
        // getPackageName returns null when no installed browser offers Custom Tabs, and then
        // nothing is bound.
        val packageName = CustomTabsClient.getPackageName(context, null) ?: return
        val connection = ChromeTabsServiceConnection(this, context)
        // The connection is stored only if binding succeeds, so unbindService never unbinds a
        // connection that was never bound.
        if (CustomTabsClient.bindCustomTabsService(context, packageName, connection)) {
            serviceConnection = connection
        }
    }

    fun unbindService(context: Context) {
        // With no stored connection, for example before binding or after a disconnect, this only
        // resets the field.
        serviceConnection?.let { context.unbindService(it) }
        serviceConnection = null
    }
}
