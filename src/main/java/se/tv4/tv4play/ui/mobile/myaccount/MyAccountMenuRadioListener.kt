package se.tv4.tv4play.ui.mobile.myaccount

import android.widget.RadioGroup

class MyAccountMenuRadioListener(private val fragment: MyAccountMenuFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val state = fragment.accountViewModel.state
        // copy replaces only selectedTabId and keeps the rest of the state.
        state.value = state.value.copy(selectedTabId = checkedId)
    }
}
