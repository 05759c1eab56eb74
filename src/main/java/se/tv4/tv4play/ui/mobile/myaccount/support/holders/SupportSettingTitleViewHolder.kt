/*
 * Holds a title row; it binds its view with the same setting cell binding the button row uses.
 */
package se.tv4.tv4play.ui.mobile.myaccount.support.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.databinding.CellMyAccountSettingBinding

class SupportSettingTitleViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val binding = CellMyAccountSettingBinding.bind(view)
}
