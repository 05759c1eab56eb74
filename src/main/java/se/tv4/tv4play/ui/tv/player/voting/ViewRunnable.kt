/*
 * Runs a deferred view action chosen by kind: 0 focuses the polls list, 1 focuses the contestants
 * list, and any other kind invalidates an ImageView so it redraws. Kinds 0 and 1 need the
 * fragment's binding to be non-null when run.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.widget.ImageView
import se.tv4.tv4play.ui.common.widgets.view.focus

class ViewRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val pollsFragment = target as PollsFragment
                val binding = pollsFragment.binding!!
                binding.pollList.focus()
            }

            1 -> {
                val contestantsFragment = target as VoteContestantsFragment
                val binding = contestantsFragment.binding!!
                binding.contestantList.focus()
            }

            else -> {
                val imageView = target as ImageView
                imageView.invalidate()
            }
        }
    }
}
