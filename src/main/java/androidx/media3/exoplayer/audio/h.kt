/*
 * Runnable that holds a target object in c and a boolean in b, while kind a picks what run() does
 * with them. Kind 0 passes the flag to an audio listener's skip-silence callback. The other kinds
 * react to the flag on UI objects: they scale a contestant card, scroll a list to its start,
 * restore focus, or switch a stroke between two colors. The two constructors take the same values
 * in different parameter orders and produce the same state.
 */
package androidx.media3.exoplayer.audio

import se.tv4.tv4play.ui.common.voting.ContestantListAdapter
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ContinueWatchingPanelViewHolder
import se.tv4.tv4play.ui.tv.login.fragments.options.LoginOptionsFragment
import se.tv4.tv4play.ui.tv.profile.edit.EditProfileListAdapter
import se.tv4.tv4play.ui.tv.profile.select.ProfileListAdapter

class h : Runnable {
    @JvmField
    val a: Int

    @JvmField
    val c: Any?

    @JvmField
    val b: Boolean

    constructor(target: Any?, flag: Boolean, kind: Int) {
        a = kind
        c = target
        b = flag
    }

    override fun run() {
        val flag = b
        val target = c
        when (a) {
            0 -> {
                val ed = target as AudioRendererEventListener.EventDispatcher
                val listener = ed.b
                listener.onSkipSilenceEnabledChanged(flag)
            }
            1 -> {
                val holder = target as ContestantListAdapter.ActiveContestantViewHolder
                holder.binding.contestantCard.setHasFocus(flag)
                val binding = holder.binding
                // When true, the root's on-screen y position and height go to the optional
                // callback before the root is enlarged to 1.15 times. When false, the scale
                // returns to 1.0.
                if (flag) {
                    val locs = IntArray(2)
                    binding.rootView.getLocationOnScreen(locs)
                    val root = binding.rootView
                    holder.onContestantFocused?.invoke(locs[1], root.getHeight())
                    root.setScaleX(1.15f)
                    root.setScaleY(1.15f)
                } else {
                    binding.rootView.setScaleX(1.0f)
                    binding.rootView.setScaleY(1.0f)
                }
            }
            2 -> {
                val holder = target as ContinueWatchingPanelViewHolder
                if (flag) {
                    // Only a true flag scrolls the list to position 0, and false does nothing.
                    holder.binding.itemList.n0(0)
                }
            }
            3 -> {
                val fragment = target as LoginOptionsFragment
                if (flag) {
                    fragment.restoreFocus()
                }
            }
            4 -> {
                val eph = target as EditProfileListAdapter.ProfileViewHolder
                if (flag) {
                    // True and false pick between two color resources for the avatar stroke. Kind
                    // 5 and the fallback branch repeat this on other views.
                    eph.binding.avatar.setStrokePreviousColor(eph.itemView.context.getColor(2131100632))
                } else {
                    eph.binding.avatar.setStrokePreviousColor(eph.itemView.context.getColor(2131100696))
                }
            }
            5 -> {
                val pvh = target as ProfileListAdapter.ProfileAddButtonViewHolder
                if (flag) {
                    pvh.binding.addButtonIcon.setStrokePreviousColor(pvh.itemView.context.getColor(2131100632))
                } else {
                    pvh.binding.addButtonIcon.setStrokePreviousColor(pvh.itemView.context.getColor(2131100696))
                }
            }
            else -> {
                // Any kind not listed above uses this profile avatar branch.
                val pvh = target as ProfileListAdapter.ProfileViewHolder
                if (flag) {
                    pvh.binding.avatar.setStrokePreviousColor(pvh.itemView.context.getColor(2131100632))
                } else {
                    pvh.binding.avatar.setStrokePreviousColor(pvh.itemView.context.getColor(2131100696))
                }
            }
        }
    }

    /**
     * Same as the first constructor, with flag and target swapped in the parameter list.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) {
        a = kind
        b = flag
        c = target
    }
}
