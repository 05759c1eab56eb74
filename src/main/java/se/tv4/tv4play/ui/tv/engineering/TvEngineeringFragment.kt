/*
 * Builds a preference screen for engineering settings from an XML resource, stored in its own
 * shared-preferences file. Each action preference gets an EngineeringPreferenceListener with an
 * integer code. Refresh and reset react to clicks, while user info, offset calculator and test
 * results react to changes. The locale list sends changes to a companion function of that
 * listener. The fragment also applies a theme and left padding to its list, and implements
 * FocusableFragment so focus can be restored to its view.
 */
package se.tv4.tv4play.ui.tv.engineering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.koin.android.ext.android.inject
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.ui.common.widgets.view.takeFocus
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4playtab.R

class TvEngineeringFragment : PreferenceFragmentCompat(), FocusableFragment {
  val settingsStore: EngineeringSettingsStore by inject()

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // The file name must be set before the XML is inflated so the preferences read and write this
    // file.
    preferenceManager.sharedPreferencesName = "bs_engineering-preferences"
    setPreferencesFromResource(R.xml.engineering_preferences, rootKey)

    // Codes 0 and 1 are click handlers, and 2 to 4 are change handlers on the same listener class.
    findPreference<Preference>(getString(R.string.engineering_panel_refresh_settings))?.onPreferenceClickListener =
      EngineeringPreferenceListener(this, 0)
    findPreference<Preference>(getString(R.string.engineering_panel_reset_settings))?.onPreferenceClickListener =
      EngineeringPreferenceListener(this, 1)

    findPreference<Preference>(getString(R.string.engineering_panel_user_info))?.onPreferenceChangeListener =
      EngineeringPreferenceListener(this, 2)
    findPreference<Preference>(getString(R.string.engineering_panel_offset_calculator))?.onPreferenceChangeListener =
      EngineeringPreferenceListener(this, 3)
    findPreference<Preference>(getString(R.string.engineering_panel_test_results))?.onPreferenceChangeListener =
      EngineeringPreferenceListener(this, 4)
    // Passing the current value to setValue writes it back through the setter before the change
    // listener is attached.
    findPreference<ListPreference>(getString(R.string.engineering_panel_app_locale))?.apply {
      setValue(this.value)
      onPreferenceChangeListener = Preference.OnPreferenceChangeListener(
        EngineeringPreferenceListener.Companion::onImplicitlyLocaleChange
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The theme is set on the container's context before the superclass inflates, so a null
    // container leaves the theme unchanged.
    container?.context?.setTheme(R.style.Theme_Work)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setPadding takes pixels, so the list is inset 144 px on the left regardless of screen
    // density.
    listView?.setPadding(Padding.LEFT, Padding.TOP, Padding.RIGHT, Padding.BOTTOM)
  }

  override fun restoreFocus() {
    // If there is no view yet, focus is left where it is.
    val view = view ?: return
    view.takeFocus()
  }

  private object Padding {
    const val LEFT = 144
    const val TOP = 0
    const val RIGHT = 0
    const val BOTTOM = 0
  }
}
