/*
 * Handles clicks and value changes for TV engineering preferences, with an integer action code
 * picking the branch. A click with code 0 opens the hub login screen, and any other code opens the
 * font preview screen. A change with code 2 or 3 sets a flag in the shared settings, and any other
 * code sets the force-Pulse flag. Each change is confirmed by a short toast. The companion
 * function applies a picked language on its own.
 */
package se.tv4.tv4play.ui.tv.engineering

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.Preference
import se.tv4.tv4play.ui.mobile.engineering.EngineeringFontPreviewActivity
import se.tv4.tv4play.ui.tv.login.HubLoginActivity

/**
 * Both callbacks read the same action value, so code 2 opens the font preview when used for a
 * click but toggles the fake service message when used for a change.
 */
class EngineeringPreferenceListener(
    private val fragment: TvEngineeringFragment,
    private val action: Int,
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (action) {
            0 -> {
                fragment.startActivity(HubLoginActivity.createIntent(fragment.requireContext()))
            }

            else -> {
                val context = fragment.requireContext()
                val intent = Intent(
                    context,
                    EngineeringFontPreviewActivity::class.java,
                )
                context.startActivity(intent)
            }
        }

        // Returning true marks the click as handled.
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (action) {
            2 -> {
                // The cast has no check, so the bound preference must hand over a Boolean, as a
                // switch or checkbox does; any other type throws ClassCastException.
                val isChecked = newValue as Boolean
                fragment.settingsStore.getSharedSettings().isShowFakeServiceMessage = isChecked
                // The toast reads the flag back from the store instead of echoing isChecked, so it
                // shows what the store now holds.
                Toast.makeText(
                    fragment.requireContext(),
                    "Showing fake message: ${fragment.settingsStore.getSharedSettings().isShowFakeServiceMessage}",
                    Toast.LENGTH_SHORT,
                ).show()
            }

            3 -> {
                val isChecked = newValue as Boolean
                fragment.settingsStore.getSharedSettings().isProductionPlayer = isChecked
                Toast.makeText(
                    fragment.requireContext(),
                    "Is production player: ${fragment.settingsStore.getSharedSettings().isProductionPlayer}. Restart required!",
                    Toast.LENGTH_SHORT,
                ).show()
            }

            else -> {
                val isChecked = newValue as Boolean
                fragment.settingsStore.getSharedSettings().isForcePulse = isChecked
                Toast.makeText(
                    fragment.requireContext(),
                    "Force Pulse ads: ${fragment.settingsStore.getSharedSettings().isForcePulse}",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        // Returning true accepts the change, so the preference also keeps the new value.
        return true
    }

    companion object {
        /**
         * Applies the picked language tag as the app's locale; the preference then stores it.
         */
        fun onImplicitlyLocaleChange(preference: Preference, newValue: Any?): Boolean {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(newValue as String))
            return true
        }
    }
}
