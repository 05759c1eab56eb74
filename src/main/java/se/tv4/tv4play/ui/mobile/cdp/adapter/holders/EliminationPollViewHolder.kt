package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4playtab.databinding.CellCdpEliminationPollBinding

/**
 * The selection callback is kept on the holder, while the binding stays private to it.
 */
internal class EliminationPollViewHolder(val onContestantSelected: Function2<*, *, *>, view: View) : RecyclerView.ViewHolder(view) {

    private val binding = CellCdpEliminationPollBinding.bind(view)
}
