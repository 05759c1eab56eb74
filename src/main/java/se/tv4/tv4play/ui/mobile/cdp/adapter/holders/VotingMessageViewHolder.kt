/*
 * A list cell that puts a voting message item's text into its messageText view, with no click
 * handling or impression reporting.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.databinding.CellCdpVotingMessageBinding
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

internal class VotingMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding = CellCdpVotingMessageBinding.bind(view)


    fun bindVotingMessage(item: CdpPageItem.VotingMessageItem) {
        binding.messageText.setText(item.message)
    }
}
