package se.tv4.tv4play.ui.mobile.channels.adapters

import android.view.animation.Animation

/**
 * Runs only when the animation ends, so a scroll only happens once the expand has finished laying
 * out.
 */
class ExpandItemAnimationListener(
    private val expanding: Boolean,
    private val adapter: ChannelSelectorAdapter
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    // Once an item has expanded, bring the last list position into view
    override fun onAnimationEnd(animation: Animation?) {
        if (expanding)
            adapter.recyclerView?.smoothScrollToPosition(adapter.currentList.lastIndex)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
