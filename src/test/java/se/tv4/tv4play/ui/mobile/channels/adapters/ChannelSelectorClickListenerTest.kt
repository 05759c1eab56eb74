/*
 * Two taps through ChannelSelectorClickListener on the same unselected channel are checked, by
 * recording what the adapter's callback receives and which item ends up selected.
 */
package se.tv4.tv4play.ui.mobile.channels.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelSelectorClickListenerTest {

    // A tap on another channel moves the selection to it; a second tap on the selected channel asks to play it.
    @Test
    fun tapSelectsThenSecondTapPlays() {
        // Each callback is kept as an (id, expanded) pair, in call order, so both the value and
        // the order can be asserted.
        val clicks = mutableListOf<Pair<String, Boolean>>()
        val adapter = ChannelSelectorAdapter { id, expanded -> clicks.add(id to expanded) }
        // A real RecyclerView with a layout manager gives onCreateViewHolder a parent to inflate
        // into.
        val recycler = RecyclerView(RuntimeEnvironment.getApplication()).also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
        // The first channel starts selected, so the test can see the selection leave it.
        val first = ChannelSelectorAdapter.ChannelSelectorItem.ChannelItem("c1", "", true).apply { isSelected = true }
        val second = ChannelSelectorAdapter.ChannelSelectorItem.ChannelItem("c2", "", true)
        adapter.submitList(listOf(first, second))
        // The holder is created but never bound, and each listener is given the item directly.
        val holder = adapter.onCreateViewHolder(recycler, 0)

        ChannelSelectorClickListener(adapter, second, holder).onClick(holder.itemView)
        // A new listener for the second tap: second is now selected, so the callback gets true
        // instead of false.
        ChannelSelectorClickListener(adapter, second, holder).onClick(holder.itemView)

        assertEquals(listOf("c2" to false, "c2" to true), clicks)
        assertEquals(listOf(false, true), listOf(first.isSelected, second.isSelected))
    }
}
