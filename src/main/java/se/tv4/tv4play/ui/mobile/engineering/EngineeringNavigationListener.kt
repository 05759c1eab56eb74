/*
 * Click listener for the engineering screen whose mode, fixed at construction, picks the action:
 * open the font preview activity, open the graph call log activity, or run offline housekeeping
 * through the fragment's view model.
 */
package se.tv4.tv4play.ui.mobile.engineering

import android.content.Intent
import android.view.View
import se.tv4.tv4play.ui.mobile.engineering.graphcall.EngineeringGraphCallListActivity

class EngineeringNavigationListener(
    private val fragment: EngineeringSettingsFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any mode other than BROWSE_FONT_PREVIEW or BROWSE_GRAPHCALL_LOG runs housekeeping, not
        // just HOUSEKEEPING.
        when (mode) {
            BROWSE_FONT_PREVIEW -> {
                val context = fragment.requireContext()
                val intent = Intent(context, EngineeringFontPreviewActivity::class.java)
                context.startActivity(intent)
            }
            BROWSE_GRAPHCALL_LOG -> {
                val intent = Intent(fragment.context, EngineeringGraphCallListActivity::class.java)
                fragment.startActivity(intent)
            }
            else -> fragment.viewModel.offlineService.runHousekeeping()
        }
    }

    internal companion object {
        const val BROWSE_GRAPHCALL_LOG = 0
        const val BROWSE_FONT_PREVIEW = 1
        const val HOUSEKEEPING = 2
    }
}
