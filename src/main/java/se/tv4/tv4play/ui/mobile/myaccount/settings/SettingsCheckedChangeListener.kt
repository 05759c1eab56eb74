/*
 * Reacts to a settings switch by saving the new state and applying it. The two notification modes
 * store the preference and send a tracking event with it. Any other mode stores the Wi-Fi-only
 * download preference and rebuilds the download manager's requirements from it.
 */
package se.tv4.tv4play.ui.mobile.myaccount.settings

import android.widget.CompoundButton
import androidx.media3.exoplayer.scheduler.Requirements
import se.tv4.tv4play.services.tracking.events.SettingsProperty
import se.tv4.tv4play.ui.mobile.BaseActivity

private const val MODE_NEWS_NOTIFICATIONS = 0
private const val MODE_RECOMMENDATIONS_NOTIFICATIONS = 1

class SettingsCheckedChangeListener(
        private val activity: BaseActivity,
        private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            // Each notification toggle first saves the value and then reports the same value to
            // tracking.
            MODE_NEWS_NOTIFICATIONS -> {
                val context = activity as NotificationSettingsActivity
                context.notificationSettingsService.setNewsEnabled(isChecked)
                context.trackingManager.trackSettingsProperty(SettingsProperty.NewsPushEnabled(isChecked))
            }

            MODE_RECOMMENDATIONS_NOTIFICATIONS -> {
                val context = activity as NotificationSettingsActivity
                context.notificationSettingsService.setRecommendationsEnabled(isChecked)
                context.trackingManager.trackSettingsProperty(SettingsProperty.ProgramPushEnabled(isChecked))
            }

            else -> with(activity as DownloadsSettingsActivity) {
                playerSettingsStore.setOnlyDownloadOnWifi(isChecked)
                // Built from the stored value read back after saving, not from isChecked. For
                // example, true gives NETWORK_UNMETERED or DEVICE_STORAGE_NOT_LOW, and false gives
                // NETWORK or DEVICE_STORAGE_NOT_LOW, so low storage blocks downloads either way.
                downloadManager.requirements = (
                        Requirements(
                                (if (playerSettingsStore.onlyDownloadOnWifi) Requirements.NETWORK_UNMETERED else Requirements.NETWORK) or
                                        Requirements.DEVICE_STORAGE_NOT_LOW
                        )
                )
            }
        }
    }
}
