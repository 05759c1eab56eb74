/*
 * Builds the menu entries fresh on each call, choosing between two fixed lists by whether the
 * stored user is logged in. Labels are resolved from string resources through the injected
 * Context, and icons are drawable resource ids. The guest list repeats the logged-in entries and
 * appends three more, two of which carry a page type.
 */
package se.tv4.tv4play.services.menu.impl

import android.content.Context
import se.tv4.tv4play.R
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.services.menu.MenuService

class MenuServiceImpl(
    private val context: Context,
    buildConfig: TV4BuildConfig,
    private val userStore: UserStore,
) : MenuService {
    override fun getMenuItems(): List<MenuItem> {
        // This is read on every call rather than cached, so a login or logout changes the next
        // list returned.
        val isLoggedIn = userStore.user.isLoggedIn()

        // Logged-in users get only home, search and settings; subscription, login and sport entries
        // are left out for them.
        return if (isLoggedIn) {
            // All three arguments are non-null, so the result is exactly home, search and
            // settings, in that order.
            listOfNotNull(
                MenuItem(
                    iconResource = R.drawable.ic_home,
                    label = context.getString(R.string.menu_item_mlt),
                ),
                MenuItem(
                    iconResource = R.drawable.ic_search,
                    label = context.getString(R.string.menu_item_search),
                ),
                MenuItem(
                    iconResource = R.drawable.ic_settings,
                    label = context.getString(R.string.menu_item_profile_settings),
                ),
            )

        } else {
            // Guests get six items: the same first three in the same order, then subscriptions,
            // login and sport. Only the subscription and sport entries set a pageType
            // (STATIC_NEWS_PAGE and SPORTS_PAGE); the rest keep MenuItem's default.
            listOfNotNull(
                MenuItem(
                    iconResource = R.drawable.ic_home,
                    label = context.getString(R.string.menu_item_mlt),
                ),
                MenuItem(
                    iconResource = R.drawable.ic_search,
                    label = context.getString(R.string.menu_item_search),
                ),
                MenuItem(
                    iconResource = R.drawable.ic_settings,
                    label = context.getString(R.string.menu_item_profile_settings),
                ),
                MenuItem(
                    iconResource = R.drawable.ic_prime,
                    label = context.getString(R.string.menu_item_see_subscriptions),
                    pageType = PageType.STATIC_NEWS_PAGE,
                ),
                MenuItem(
                    iconResource = R.drawable.ic_login,
                    label = context.getString(R.string.menu_item_login),
                ),
                MenuItem(
                    iconResource = R.drawable.ic_sports_trophy,
                    label = context.getString(R.string.menu_item_tv4_sport),
                    pageType = PageType.SPORTS_PAGE,
                ),
            )
        }
    }

}
