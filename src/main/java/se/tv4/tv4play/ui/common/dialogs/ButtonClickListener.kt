package se.tv4.tv4play.ui.common.dialogs

import android.content.DialogInterface
import se.tv4.tv4play.ui.mobile.player.cliplayer.list.ClipListFragment

/**
 * target must be a () -> Unit for kinds 0 to 4 and a ClipListFragment for any other kind.
 */
class ButtonClickListener(val target: Any?, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (kind) {
            // Kinds 0 and 1 set ErrorDialog.isDialogShowing to true before running the callback;
            // kinds 2 to 4 leave the flag alone.
            0 -> { ErrorDialog.isDialogShowing = true; (target as () -> Unit)() }
            1 -> { ErrorDialog.isDialogShowing = true; (target as () -> Unit)() }
            2 -> (target as () -> Unit)()
            3 -> (target as () -> Unit)()
            4 -> (target as () -> Unit)()
            else -> (target as ClipListFragment).requireActivity().finish()
        }
    }
}
