/*
 * On any dialog dismissal, removes the account web host fragment from its parent fragment manager.
 */
package se.tv4.tv4play.ui.mobile.login

import android.content.DialogInterface

class FragmentDismissListener(
    val fragment: AccountWebHostFragment
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
    }
}
