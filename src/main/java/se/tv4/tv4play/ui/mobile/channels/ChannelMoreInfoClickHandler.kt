/*
 * Handles clicks on a ChannelMoreInfoFragmentTablet: ACTION_DISMISS calls C0(false, false), and
 * the other actions step epgItemIndex back or forward and then refresh the content.
 */
package se.tv4.tv4play.ui.mobile.channels

import android.view.View

class ChannelMoreInfoClickHandler(
    val fragment: ChannelMoreInfoFragmentTablet,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_DISMISS -> {
                fragment.C0(false, false)
            }
            ACTION_PREVIOUS -> {
                fragment.epgItemIndex--
                v.isEnabled = fragment.epgItemIndex != 0
                fragment.refreshEpgContent()
            }
            else -> { // next
                fragment.epgItemIndex++
                v.isEnabled = fragment.epgItemIndex != fragment.lastEpgItemIndex
                fragment.refreshEpgContent()
            }
        }
    }

    companion object {
        const val ACTION_DISMISS = 0
        const val ACTION_PREVIOUS = 1
    }
}
