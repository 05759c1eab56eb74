/*
 * Click handler for PortabilityActivity. Case 0 opens the configured URL in a viewing app and
 * closes the activity. Every other caseIndex only closes it.
 */
package se.tv4.tv4play.ui.mobile.portability

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View

class PortabilityClickListener(
    @JvmField val instance: PortabilityActivity,
    @JvmField val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(instance.urlConfig.value.r()))
                // Sends the app's package name as the browser application id with the view intent.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, instance.packageName)
                instance.startActivity(intent)
                instance.finish()
            }

            else ->
                instance.finish()
        }
    }
}
