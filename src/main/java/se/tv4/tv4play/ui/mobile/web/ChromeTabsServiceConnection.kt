/*
 * Connection callbacks for the Custom Tabs service bound by ChromeTabsLauncher. On connect it asks
 * the browser to warm up and opens a session. On disconnect it unbinds and clears the launcher's
 * stored connection, which is state the two classes share.
 */
package se.tv4.tv4play.ui.mobile.web

import android.content.ComponentName
import android.content.Context
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class ChromeTabsServiceConnection(private val launcher: ChromeTabsLauncher, private val context: Context) : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        try {
            // A RemoteException here only skips the warmup, and the session is still requested.
            client.warmup(0L)
        } catch (e: RemoteException) {
            /* ignore */
        }

        // The returned session is not kept.
        client.newSession(null)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Clearing the launcher's field afterwards turns a later ChromeTabsLauncher.unbindService
        // into a no-op instead of a second unbind.
        launcher.serviceConnection?.let { context.unbindService(it) }
        launcher.serviceConnection = null
    }
}
