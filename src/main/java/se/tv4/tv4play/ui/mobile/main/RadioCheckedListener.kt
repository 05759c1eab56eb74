/*
 * Keeps the toolbar's two-tab radio group and ToolbarViewModel in step. On each check change from
 * API 26, the checked button is set bold and the other regular. The checked id is then written
 * into the view model's toolbar state on every API level.
 */
package se.tv4.tv4play.ui.mobile.main

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi
import android.widget.RadioButton
import android.widget.RadioGroup
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LayoutToolbarMainBinding

class RadioCheckedListener(
	val toolbarBinding: LayoutToolbarMainBinding,
	val activity: BottomNavigationActivity
) : RadioGroup.OnCheckedChangeListener {

	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
		// Resources.getFont needs API 26, matching the RequiresApi on the typeface helpers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Only the first two children are read. Which one is bold follows the first button's
			// checked state, so the second is bolded whenever the first is unchecked.
			val firstButton: RadioButton = toolbarBinding.toolbarRadioGroup.getChildAt(0) as RadioButton
			val secondButton: RadioButton = toolbarBinding.toolbarRadioGroup.getChildAt(1) as RadioButton
			if (firstButton.isChecked) {
				firstButton.typeface = selectedTypeface(activity.resources)
				secondButton.typeface = unselectedTypeface(activity.resources)
			} else {
				firstButton.typeface = unselectedTypeface(activity.resources)
				secondButton.typeface = selectedTypeface(activity.resources)
			}
		}

		// An existing state keeps its other fields through copy; when none exists, a new state
		// holding only selectedTabId is created.
		activity.toolbarViewModel.mutableState.value = activity.toolbarViewModel.mutableState.value?.let {
			it.copy(selectedTabId = checkedId)
		} ?: ToolbarViewModel.ToolbarState(selectedTabId = checkedId)
	}
}

/** The checked toolbar tab is set in bold. */
@RequiresApi(26)
fun selectedTypeface(resources: Resources): Typeface = resources.getFont(R.font.nunito_sans_bold)

@RequiresApi(26)
fun unselectedTypeface(resources: Resources): Typeface = resources.getFont(R.font.nunito_sans_regular)
