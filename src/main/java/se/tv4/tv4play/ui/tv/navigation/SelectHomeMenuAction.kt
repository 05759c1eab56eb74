/*
 * Zero-argument callback that selects the home entry in the menu view model by its localized
 * label.
 */
package se.tv4.tv4play.ui.tv.navigation

import se.tv4.tv4playtab.R

class SelectHomeMenuAction(
    val activity: TvHubActivity
) : Function0<Any?> {
    override fun invoke(): Any {
        activity.menuViewModel.selectItemByLabel(activity.getString(R.string.menu_item_label_home))
        return Unit
    }
}
