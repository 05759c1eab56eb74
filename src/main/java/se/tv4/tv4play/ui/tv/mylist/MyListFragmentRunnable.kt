/*
 * Deferred task for the My List grid that updates tab focus; every index runs the same
 * updateTabFocus call.
 */
package se.tv4.tv4play.ui.tv.mylist

internal class MyListFragmentRunnable(private val fragment: MyListFragment, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> fragment.updateTabFocus()
            1 -> fragment.updateTabFocus()
            else -> fragment.updateTabFocus()
        }
    }
}
