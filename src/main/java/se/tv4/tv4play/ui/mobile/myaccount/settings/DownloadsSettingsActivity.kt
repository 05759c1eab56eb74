/*
 * Shows one switch for the only-download-on-Wi-Fi setting, with the settings store and download
 * manager injected through Koin. onCreate builds the view and attaches the listener. onResume
 * reloads the switch from the store each time the screen becomes visible. Each change to the
 * switch is written back to the store, and all downloads are paused first when it turns off.
 */
package se.tv4.tv4play.ui.mobile.myaccount.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import org.koin.android.ext.android.inject
import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.toolbar.setupActionBar
import se.tv4.tv4play.ui.common.widgets.view.setupImage
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityDownloadSettingsBinding

class DownloadsSettingsActivity : BaseActivity() {

    internal val playerSettingsStore: PlayerSettingsStore by inject()
    internal val downloadManager: DownloadManager by inject()

    private lateinit var binding: ActivityDownloadSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setupActionBar()
        binding.toolbarLayout.toolbarLogo.setupImage()

        binding.toolbarLayout.toolbarTitleTextview.setTextOrHide(getString(R.string.label_downloads))

        // The listener is attached before onResume sets isChecked, so that assignment runs this
        // listener whenever it actually changes the switch's state.
        binding.downloadSwitch.setOnCheckedChangeListener(::onWifiSwitchCheckedChange)
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume so the switch matches the stored value each time the screen becomes
        // visible.
        binding.downloadSwitch.isChecked = playerSettingsStore.onlyDownloadOnWifi
    }

    // Pauses running downloads when the switch is turned off, then stores the new state
    private fun onWifiSwitchCheckedChange(@Suppress("UNUSED_PARAMETER") buttonView: CompoundButton, enabled: Boolean) {
        if (!enabled) downloadManager.pauseAll()
        playerSettingsStore.setOnlyDownloadOnWifi(enabled)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DownloadsSettingsActivity::class.java))
        }
    }
}
