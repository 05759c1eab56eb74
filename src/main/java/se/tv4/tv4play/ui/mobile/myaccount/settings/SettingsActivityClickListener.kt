/*
 * Handles a click on a settings screen in one of two ways chosen by mode: mode 0 opens the privacy
 * policy page in an in-app web view, and any other mode opens the system notification settings for
 * this app.
 */
package se.tv4.tv4play.ui.mobile.myaccount.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import se.tv4.tv4play.domain.model.config.UrlConfig
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4play.ui.mobile.web.WebViewActivity

private const val MODE_ACCOUNT_SETTINGS = 0

/**
 * The mode must match the activity. Mode 0 needs an AccountSettingsActivity, and every other value
 * needs a NotificationSettingsActivity, or the cast throws.
 */
class SettingsActivityClickListener(
        private val activity: BaseActivity,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            MODE_ACCOUNT_SETTINGS -> {
                with(activity as AccountSettingsActivity) {
                    WebViewActivity.start(
                            this,
                            urlConfig.privacyPolicyUrl
                    )
                }
            }

            else -> {
                val context = activity as NotificationSettingsActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    // A failed launch is swallowed, for example when nothing handles the intent,
                    // so the click then does nothing.
                    try {
                        context.startActivity(intent)
                    } catch (_: Exception) {
                    }
                } else {
                    // Below Android O the same action is sent with literal extra keys, and the
                    // app's uid is added.
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)

                    try {
                        context.startActivity(intent)
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
