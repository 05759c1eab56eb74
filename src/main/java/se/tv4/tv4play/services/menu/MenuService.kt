/*
 * Declares how callers obtain menu items, alongside an empty companion object.
 */
package se.tv4.tv4play.services.menu

import se.tv4.tv4play.domain.model.menu.MenuItem

interface MenuService {
    fun getMenuItems(): List<MenuItem>

    companion object
}
