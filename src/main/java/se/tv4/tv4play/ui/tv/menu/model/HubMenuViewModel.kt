/*
 * Holds the hub menu state: the item list loaded once from MenuService at construction, the
 * current selection, and whether the menu is expanded. The selection is written only through the
 * private MutableLiveData and is exposed read-only. Each select method searches menuItems and sets
 * the first match. When there is no list or no match, the selection is left as it was.
 */
package se.tv4.tv4play.ui.tv.menu.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.services.menu.MenuService

class HubMenuViewModel(
    menuService: MenuService
) : ViewModel() {
    private val mutableSelectedItem = MutableLiveData<MenuItem>()

    val selectedItem: LiveData<MenuItem> = mutableSelectedItem
    val menuItems = MutableLiveData<List<MenuItem>>()
    val pageTypeSource = MutableLiveData<PageType>()
    /**
     * Re-emits pageTypeSource only when a new value differs from the previous one.
     */
    val transformedItems = pageTypeSource.distinctUntilChanged()

    /**
     * Whether the side menu is shown at its expanded width; the hub starts with it expanded.
     */
    val isMenuExpanded = MutableLiveData(true)

    init {
        // Set synchronously during construction, so the select methods can search it as soon as
        // the view model exists.
        menuItems.value = menuService.getMenuItems()
    }

    /**
     * If several items share a label, the earliest one wins. No return value tells the caller
     * whether anything matched.
     */
    fun selectItemByLabel(label: String) {
        val menuItems = menuItems.value ?: return
        menuItems
            .firstOrNull { item ->
                item.label == label
            }
            ?.let { mutableSelectedItem.value = it }
    }

    /**
     * Returns true only when an item with this page type was found and selected.
     */
    fun selectItemByPageType(pageType: PageType): Boolean {
        val menuItems = menuItems.value ?: return false
        val menuItem = menuItems.firstOrNull { it.pageType == pageType } ?: return false
        mutableSelectedItem.value = menuItem
        return true
    }

    fun toggleMenu(expand: Boolean) {
        isMenuExpanded.value = expand
    }
}
