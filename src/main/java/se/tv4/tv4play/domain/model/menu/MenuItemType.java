/*
 * Enumerates two menu item kinds, BROWSABLE and PAGE, with no extra state.
 */
package se.tv4.tv4play.domain.model.menu;

public enum MenuItemType {
    BROWSABLE,
    PAGE
}
