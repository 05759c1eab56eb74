/*
 * Turns an integer action code into one of the detail screen's button behaviours, which runs when
 * the object is invoked as a no-argument function. Each branch reads state from the activity's
 * view models, such as the last loaded program id or the current ambience colour. It then toggles
 * a favourite, reloads the program, selects a menu entry, opens another activity with extras, or
 * shows an upsell dialog. The clips and similar-titles actions need a loaded program id and do
 * nothing without one.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.content.Intent
import androidx.core.content.ContextCompat
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.dialogs.UpsellDialogFragment
import se.tv4.tv4playtab.R

class CdpActivityActions(
    private val activity: CdpActivity,
    private val action: Int
) : () -> Unit {

    /**
     * Codes 0 to 4 each pick a fixed handler; any other value, negative numbers included, falls
     * through to the upsell dialog.
     */
    override operator fun invoke() = when (action) {
        0 -> onFavoritesButton()
        1 -> onClipsButton()
        2 -> onSimilarTitlesButton()
        3 -> reloadProgram()
        4 -> onShowMetadataClicked()
        else -> onUpsellDialog()
    }

    private fun onFavoritesButton() {
        activity.cdpViewModel.toggleIsFavorite()
    }

    private fun onClipsButton() {
        // Returns silently when no program has been loaded yet, so the clips screen is never
        // opened without an id.
        val programAssetId = activity.cdpViewModel.lastProgramId ?: return
        val backgroundColor = activity.uiColorViewModel.events.value?.toAmbienceColor
        val intent = Intent(activity, CdpClipsActivity::class.java).apply {
            putExtra("PROGRAM_ASSET_ID", programAssetId)
            // The colour extra is added only once the colour view model has emitted a value;
            // otherwise the clips screen uses its own fallback colour when it reads the extra.
            if (backgroundColor != null) {
                putExtra("BACKGROUND_COLOR", backgroundColor)
            }
        }
        activity.startActivity(intent)
    }

    private fun onSimilarTitlesButton() {
        val programAssetId = activity.cdpViewModel.lastProgramId ?: return
        val backgroundColor = activity.uiColorViewModel.events.value?.toAmbienceColor
        val intent = Intent(activity, CdpSimilarTitlesActivity::class.java).apply {
            // The similar-titles screen gets a colour extra in every case, with the fallback
            // resource colour standing in for a missing ambience colour.
            putExtra(
                "BACKGROUND_COLOR",
                backgroundColor ?: ContextCompat.getColor(activity, R.color.background_hub_fallback)
            )
            putExtra("PROGRAM_ASSET_ID", programAssetId)
        }
        activity.startActivity(intent)
    }

    // Loads the program again from the launch parameters the activity was started with.
    private fun reloadProgram() {
        // A null anywhere in this chain (no intent, no launch params or no program id) skips the
        // reload without an error.
        activity.intent?.getParcelableExtra<CdpLauncher.LaunchParams>("launch_params")?.programAssetId?.let {
            activity.cdpViewModel.loadProgram(
                programId = it
            )
        }
    }

    private fun onUpsellDialog() {
        UpsellDialogFragment.newInstance(activity.cdpViewModel.upsellProductName()).show(activity.supportFragmentManager, "UpsellDialogFragment")
    }

    private fun onShowMetadataClicked() {
        // Matches the menu entry by its localised label, so this only works while the menu uses
        // the same string resource for that entry.
        activity.hubMenuViewModel.selectItemByLabel(activity.getString(R.string.hubMenu_infoAndMetadata))
    }
}
