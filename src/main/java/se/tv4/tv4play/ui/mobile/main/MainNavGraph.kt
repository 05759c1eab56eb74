package se.tv4.tv4play.ui.mobile.main

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import se.tv4.tv4play.ui.mobile.channels.ChannelsFragment
import se.tv4.tv4play.ui.mobile.clips.ClipsFragment
import se.tv4.tv4play.ui.mobile.discover.entry.DiscoverEntryFragment
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.mobile.discover.pages.DiscoverPagesFragment
import se.tv4.tv4play.ui.mobile.myaccount.MyAccountMenuFragment
import se.tv4.tv4play.ui.mobile.myaccount.login.NotLoggedInFragment
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListFragment
import se.tv4.tv4play.ui.mobile.page.ContentPageFragment
import se.tv4.tv4play.ui.mobile.search.SearchFragment
import se.tv4.tv4play.ui.mobile.sports.SportsFragment
import se.tv4.tv4playtab.R

/**
 * The phone navigation graph, built in code with the destination ids the main screen navigates to.
 * Start is [R.id.mainPresenter], the first tab: the start content page. Destinations whose screens are
 * not part of this build yet are plain fragments. Each bottom navigation tab is a graph with its item's
 * id, so the item follows its screen (back included); ids the code navigates to inside a tab are actions.
 */
fun createMainNavGraph(navController: NavController): NavGraph =
    navController.createGraph(startDestination = R.id.watchPage) {
        val context = navController.context
        navigation(R.id.watchPage, R.id.mainPresenter) {
            fragment<ContentPageFragment>(R.id.mainPresenter) {
                argument(context.getString(R.string.content_page_arg_id)) { defaultValue = context.getString(R.string.page_path_start) }
                argument(context.getString(R.string.content_page_arg_type)) { defaultValue = PageType.REGULAR_PAGE.id }
                argument(context.getString(R.string.content_page_arg_title)) { defaultValue = "" }
            }
        }
        // The start page is reached from every tab (a Reno logout of all devices goes back to it).
        action(R.id.mainPresenter) { destinationId = R.id.watchPage }
        action(R.id.channelsFragment) { destinationId = R.id.channelsPage }
        action(R.id.myListFragment) { destinationId = R.id.myListPage }
        action(R.id.action_global_search) { destinationId = R.id.searchPage }
        fragment<DiscoverEntryFragment>(R.id.discoverFragment)
        fragment<DiscoverPagesFragment>(R.id.discoverPagesFragment)
        fragment<ContentPageFragment>(R.id.contentPageFragment)
        // A content page opens another page through this action.
        action(R.id.action_to_content_page) { destinationId = R.id.contentPageFragment }
        fragment<ClipsFragment>(R.id.clipsFragment)
        navigation(R.id.channelsPage, R.id.channelsFragment) { fragment<ChannelsFragment>(R.id.channelsFragment) }
        navigation(R.id.sportPage, R.id.sportsFragment) { fragment<SportsFragment>(R.id.sportsFragment) }
        navigation(R.id.myListPage, R.id.myListFragment) { fragment<MyListFragment>(R.id.myListFragment) }
        // The news page that a news card (on a content page, or a news series in My list) opens, with no arguments.
        fragment<ContentPageFragment>(R.id.content_page) {
            argument(context.getString(R.string.content_page_arg_id)) { defaultValue = context.getString(R.string.page_id_news) }
            argument(context.getString(R.string.content_page_arg_type)) { defaultValue = PageType.REGULAR_PAGE.id }
            argument(context.getString(R.string.content_page_arg_title)) { defaultValue = "" }
        }
        // The news link's page.
        fragment<ContentPageFragment>(R.id.homePageTabsFragmentDestination) {
            argument(context.getString(R.string.content_page_arg_id)) { defaultValue = context.getString(R.string.page_id_news) }
            argument(context.getString(R.string.content_page_arg_type)) { defaultValue = PageType.REGULAR_PAGE.id }
            argument(context.getString(R.string.content_page_arg_title)) { defaultValue = "" }
        }
        navigation(R.id.searchPage, R.id.searchFragment) { fragment<SearchFragment>(R.id.searchFragment) }
        fragment<Fragment>(R.id.registerFragment)
        fragment<NotLoggedInFragment>(R.id.mainActivity_to_login_nav_graph_destination)
        fragment<Fragment>(R.id.myPagesFragment)
        fragment<Fragment>(R.id.activeProfileFragmentDestination)
        fragment<MyAccountMenuFragment>(R.id.myAccountMenuFragment)
        fragment<MyAccountMenuFragment>(R.id.myAccountMenuFragmentDestination)
    }
