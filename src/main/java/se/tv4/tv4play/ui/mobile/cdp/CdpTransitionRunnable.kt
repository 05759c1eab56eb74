/*
 * Animates the CDP list after new content is submitted. It first starts a 200 ms auto transition
 * on the recycler view for views tagged CDP_DEFAULT_ANIMATION_TAG. It then posts a staggered
 * fade-in of the laid-out items, where item i gets a 75 ms transition delayed by 75·i ms, so item
 * 3 starts after 225 ms.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CdpTransitionRunnable(val fragment: CdpFragment) : Runnable {
    override fun run() {
        val rootView = fragment.binding!!.cdpRecyclerView

        TransitionManager.beginDelayedTransition(
            fragment.binding!!.cdpRecyclerView,
            AutoTransition().apply {
                addTarget("CDP_DEFAULT_ANIMATION_TAG")
                setDuration(200)
            },
        )
        // Posting defers the reveal until after layout, so that findViewByPosition can return the
        // views of the new items.
        rootView.post { revealItems(rootView) }
    }

    companion object {
        // Fades in the list's items one after another, starting with the second one
        private fun revealItems(
            recyclerView: RecyclerView,
        ) {
            val itemCount = recyclerView.getAdapter()?.getItemCount() ?: return
            val transitionSet = TransitionSet()
            val views = ArrayList<View>()
            for (i in 0 until itemCount) {
                // Item 0 is never animated here, and positions without a laid-out view are
                // skipped, so off-screen items appear without the fade.
                if (i != 0) {
                    val view: View = recyclerView.getLayoutManager()?.findViewByPosition(i) ?: continue
                    transitionSet.addTransition(
                        AutoTransition().apply {
                            addTarget(view)
                            setDuration(75)
                            setStartDelay(75L * i)
                        },
                    )
                    views.add(view)
                }
            }
            // The transition must begin before the visibility changes so that the framework
            // records the change and animates it.
            TransitionManager.beginDelayedTransition(recyclerView, transitionSet)
            for (view in views) {
                view.visibility = View.VISIBLE
            }
        }
    }
}
