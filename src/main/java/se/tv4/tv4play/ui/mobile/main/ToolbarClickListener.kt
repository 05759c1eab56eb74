/*
 * Toolbar clicks open the account menu fragment through the activity's nav controller. Single-top
 * keeps repeated clicks from stacking that destination again.
 */
package se.tv4.tv4play.ui.mobile.main

import android.view.View
import androidx.navigation.NavOptions
import se.tv4.tv4playtab.R

class ToolbarClickListener(val activity: BottomNavigationActivity, val kind: Int) :
	View.OnClickListener {

	override fun onClick(view: View?) {
		// Every kind opens the same destination
		val navOptions = NavOptions.Builder()
			.setLaunchSingleTop(true)
			.build()
		activity.navController.navigate(R.id.myAccountMenuFragment, null, navOptions)
	}
}
