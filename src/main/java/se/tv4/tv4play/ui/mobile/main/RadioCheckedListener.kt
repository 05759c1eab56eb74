package se.tv4.tv4play.ui.mobile.main

import android.os.Build
import android.widget.RadioButton
import android.widget.RadioGroup
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4playtab.databinding.LayoutToolbarBinding

class RadioCheckedListener(
	val toolbarBinding: LayoutToolbarBinding,
	val activity: BottomNavigationActivity
) : RadioGroup.OnCheckedChangeListener {

	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
		// The typeface swap applies only on API 26 and later. Older devices get only the state
		// update.
		if (Build.VERSION.SDK_INT >= 26) {
			// The first two children must be RadioButtons, or the casts throw.
			val button: RadioButton = toolbarBinding.radioGroup.getChildAt(0) as RadioButton
			val radio: RadioButton = toolbarBinding.radioGroup.getChildAt(1) as RadioButton
			if (button.isChecked) {
				button.typeface = selectedTypeface(activity.resources)
				radio.typeface = unselectedTypeface(activity.resources)
			} else {
				button.typeface = unselectedTypeface(activity.resources)
				radio.typeface = selectedTypeface(activity.resources)
			}
		}

		// copy keeps the other toolbar fields. Without a state yet, a new one holds just the tab
		// id.
		activity.toolbarViewModel.mutableState.value = activity.toolbarViewModel.mutableState.value?.let {
			it.copy(selectedTabId = checkedId)
		} ?: ToolbarViewModel.ToolbarState(selectedTabId = checkedId)
	}
}
