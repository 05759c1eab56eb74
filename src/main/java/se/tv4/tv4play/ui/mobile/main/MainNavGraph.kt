package se.tv4.tv4play.ui.mobile.main

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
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
 * not part of this build yet are plain fragments. The bottom navigation's items reach their tabs
 * through the actions named by the items' ids.
 */
fun createMainNavGraph(navController: NavController): NavGraph =
    navController.createGraph(startDestination = R.id.mainPresenter) {
        val context = navController.context
        fragment<ContentPageFragment>(R.id.mainPresenter) {
            argument(context.getString(R.string.content_page_arg_id)) { defaultValue = context.getString(R.string.page_path_start) }
            argument(context.getString(R.string.content_page_arg_type)) { defaultValue = PageType.REGULAR_PAGE.id }
            argument(context.getString(R.string.content_page_arg_title)) { defaultValue = "" }
        }
        action(R.id.watchPage) { destinationId = R.id.mainPresenter }
        action(R.id.channelsPage) { destinationId = R.id.channelsFragment }
        action(R.id.sportPage) { destinationId = R.id.sportsFragment }
        action(R.id.action_global_search) { destinationId = R.id.searchFragment }
        fragment<DiscoverEntryFragment>(R.id.discoverFragment)
        fragment<DiscoverPagesFragment>(R.id.discoverPagesFragment)
        fragment<ContentPageFragment>(R.id.contentPageFragment)
        // A content page opens another page through this action.
        action(R.id.action_to_content_page) { destinationId = R.id.contentPageFragment }
        fragment<ClipsFragment>(R.id.clipsFragment)
        fragment<ChannelsFragment>(R.id.channelsFragment)
        fragment<SportsFragment>(R.id.sportsFragment)
        fragment<MyListFragment>(R.id.myListFragment)
        fragment<Fragment>(R.id.toolbarRadioFragment)
        fragment<Fragment>(R.id.homePageTabsFragmentDestination)
        fragment<SearchFragment>(R.id.searchFragment)
        fragment<Fragment>(R.id.registerFragment)
        fragment<NotLoggedInFragment>(R.id.mainActivity_to_login_nav_graph_destination)
        fragment<Fragment>(R.id.myPagesFragment)
        fragment<Fragment>(R.id.activeProfileFragmentDestination)
        fragment<MyAccountMenuFragment>(R.id.myAccountMenuFragment)
        fragment<MyAccountMenuFragment>(R.id.myAccountMenuFragmentDestination)
    }
