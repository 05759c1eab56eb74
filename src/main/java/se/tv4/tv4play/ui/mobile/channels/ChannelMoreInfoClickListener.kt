package se.tv4.tv4play.ui.mobile.channels

import android.view.View

/**
 * The mode chooses the action: 0 closes the sheet, 1 steps back, and any other value steps
 * forward.
 */
class ChannelMoreInfoClickListener(private val fragment: ChannelMoreInfoFragmentMobile, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Close the sheet
            0 -> {
                fragment.B0()
            }
            // Step back to the previous EPG item
            1 -> {
                fragment.epgItemIndex--
                view.isEnabled = (fragment.epgItemIndex != 0)
                fragment.refreshEpgContent()
            }
            // Step forward to the next EPG item
            else -> {
                fragment.epgItemIndex++
                view.isEnabled = (fragment.epgItemIndex != fragment.lastEpgItemIndex)
                fragment.refreshEpgContent()
            }
        }
    }
}
