/*
 * Builds the Cast framework configuration: launch options that accept Android receivers, media
 * options with the custom ImagePicker and a three-action notification, and the receiver
 * application id. The companion fields must be set before the framework calls getCastOptions.
 * Reading chromecastWebReceiverId while unset throws, because it is lateinit.
 */
package se.tv4.cc3.cast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    companion object {
        lateinit var chromecastWebReceiverId: String
        var controlsActivityClassName: String? = null
    }

    override fun getCastOptions(context: Context): CastOptions {
        val launchOptions = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true)
            .build()

        val builder = CastMediaOptions.Builder()
        builder.setImagePicker(ImagePicker(context))
        val notificationOptionsBuilder = NotificationOptions.Builder()
        val actions = listOf(
            MediaIntentReceiver.ACTION_SKIP_NEXT,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_STOP_CASTING
        )
        // Indices 1 and 2 select toggle playback and stop casting for the compact notification
        // view, so skip next appears only in the expanded view.
        val compatActionIndices = intArrayOf(1, 2)
        notificationOptionsBuilder.setActions(actions, compatActionIndices)
        // With no class name set, neither the expanded controller nor the notification tap target
        // is configured.
        if (controlsActivityClassName != null) {
            builder.setExpandedControllerActivityClassName(controlsActivityClassName!!)
            notificationOptionsBuilder.setTargetActivityClassName(controlsActivityClassName!!)
        }

        builder.setNotificationOptions(notificationOptionsBuilder.build())

        return CastOptions.Builder()
            .setLaunchOptions(launchOptions)
            .setCastMediaOptions(builder.build())
            .setReceiverApplicationId(chromecastWebReceiverId)
            .build()
    }

    /**
     * Returning null adds no session providers beyond the Cast default.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
