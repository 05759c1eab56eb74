/*
 * Holds one list row whose view is bound once, at construction, to the about-device cell binding.
 */
package se.tv4.tv4play.ui.mobile.myaccount.support.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.databinding.CellMyAccountAboutDeviceBinding

class SupportSettingAboutViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val binding = CellMyAccountAboutDeviceBinding.bind(view)
}
