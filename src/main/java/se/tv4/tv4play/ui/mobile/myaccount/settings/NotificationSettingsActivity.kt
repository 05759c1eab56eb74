/*
 * Shows notification settings. When system notifications are blocked, it shows a hint that leads
 * to the system notification page; when they are allowed, it shows switches for news and
 * recommendations. onCreate wires the hint and both switches, and onResume re-reads every state
 * from NotificationSettingsService and the user store, so returning from system settings refreshes
 * the screen. Each switch handler compares the new state with the service before handing it to
 * SettingsCheckedChangeListener, so the assignments made in onResume are not passed on.
 */
package se.tv4.tv4play.ui.mobile.myaccount.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.transition.TransitionManager
import org.koin.android.ext.android.inject
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.notification.NotificationSettingsService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.common.widgets.toolbar.setupActionBar
import se.tv4.tv4play.ui.common.widgets.view.setupImage
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityNotificationSettingsBinding

class NotificationSettingsActivity : BaseActivity() {

    private val userStore: UserStore by inject()
    internal val trackingManager: TrackingManager by inject()
    internal val notificationSettingsService: NotificationSettingsService by inject()

    private lateinit var binding: ActivityNotificationSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setupActionBar()
        binding.toolbarLayout.toolbarLogo.setupImage()

        binding.toolbarLayout.toolbarTitleTextview.setTextOrHide(getString(R.string.label_notifications))

        binding.layoutNotificationInfo.setOnClickListener {
            openSystemSettings()
        }

        binding.notificationSwitch.setOnCheckedChangeListener(::onNotificationCheckedChange)
        binding.switchProgramNotifications.setOnCheckedChangeListener(::onRecommendationCheckedChange)
    }

    override fun onResume() {
        super.onResume()

        // The recommendation switch is shown only to users with an active subscription; other
        // users still see the news switch.
        val isPremium = userStore.user.hasActiveSubscription
        val areNotificationsEnabled = notificationSettingsService.areSystemNotificationsEnabled()
        val isNewsEnabled = notificationSettingsService.isNewsEnabled()
        val isRecommendationsEnabled = notificationSettingsService.isRecommendationsEnabled()

        // Animates the visibility changes below within the root view; passing null uses the
        // default transition.
        TransitionManager.beginDelayedTransition(binding.root, null)

        // The hint and the switch group are mutually exclusive: for either value of the system
        // flag, exactly one of the two is visible.
        binding.layoutNotificationInfo.visibility = if (areNotificationsEnabled) View.GONE else View.VISIBLE
        binding.layoutNotificationSwitches.visibility = if (areNotificationsEnabled) View.VISIBLE else View.GONE
        binding.notificationSwitch.isChecked = isNewsEnabled
        binding.switchProgramNotifications.isChecked = isRecommendationsEnabled
        binding.switchProgramNotifications.visibility = if (isPremium) View.VISIBLE else View.GONE
    }

    // Opens the system settings page for this app's notifications
    private fun openSystemSettings(){
        val packageName = applicationContext.packageName

        val intent = Intent()

        // From Android O the app's own notification page is opened directly using the package
        // extra; older versions open the app details page, addressed by a package: URI.
        when{

            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ->{
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            }

            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }

            else ->{
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
        }
    }

    private fun onNotificationCheckedChange(@Suppress("UNUSED_PARAMETER") buttonView: CompoundButton, enabled: Boolean) {
        // Acts only when the new state differs from the stored one, so onResume setting isChecked
        // to the service's own value does not reach SettingsCheckedChangeListener.
        if (enabled != notificationSettingsService.isNewsEnabled()) {
            SettingsCheckedChangeListener(this, 0).onCheckedChanged(buttonView, enabled)
        }
    }

    private fun onRecommendationCheckedChange(@Suppress("UNUSED_PARAMETER") buttonView: CompoundButton, enabled: Boolean) {
        // Same guard as the news switch, but compared against the recommendations state and
        // passing 1 instead of 0.
        if (enabled != notificationSettingsService.isRecommendationsEnabled()) {
            SettingsCheckedChangeListener(this, 1).onCheckedChanged(buttonView, enabled)
        }
    }

    companion object {
        /**
         * Launches the screen with an explicit intent and no extras, since all displayed state is
         * read in onResume.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }
}
