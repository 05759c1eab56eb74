/*
 * Holds one list row whose view is bound once, at construction, to the setting cell binding.
 */
package se.tv4.tv4play.ui.mobile.myaccount.support.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.databinding.CellMyAccountSettingBinding

class SupportSettingButtonViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val binding = CellMyAccountSettingBinding.bind(view)
}
