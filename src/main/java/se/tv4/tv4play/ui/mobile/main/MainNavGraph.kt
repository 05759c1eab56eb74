package se.tv4.tv4play.ui.mobile.main

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import se.tv4.tv4play.ui.mobile.channels.ChannelsFragment
import se.tv4.tv4play.ui.mobile.clips.ClipsFragment
import se.tv4.tv4play.ui.mobile.discover.entry.DiscoverEntryFragment
import se.tv4.tv4play.ui.mobile.discover.pages.DiscoverPagesFragment
import se.tv4.tv4play.ui.mobile.myaccount.MyAccountMenuFragment
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListFragment
import se.tv4.tv4play.ui.mobile.page.ContentPageFragment
import se.tv4.tv4play.ui.mobile.search.SearchFragment
import se.tv4.tv4play.ui.mobile.sports.SportsFragment
import se.tv4.tv4playtab.R

/**
 * The phone navigation graph, built in code with the destination ids the main screen navigates to.
 * Start is [R.id.mainPresenter], the first tab. Destinations whose screens are not part of this build
 * yet are plain fragments.
 */
fun createMainNavGraph(navController: NavController): NavGraph =
    navController.createGraph(startDestination = R.id.mainPresenter) {
        fragment<Fragment>(R.id.mainPresenter)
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
        fragment<Fragment>(R.id.mainActivity_to_login_nav_graph_destination)
        fragment<Fragment>(R.id.myPagesFragment)
        fragment<Fragment>(R.id.activeProfileFragmentDestination)
        fragment<MyAccountMenuFragment>(R.id.myAccountMenuFragment)
        fragment<MyAccountMenuFragment>(R.id.myAccountMenuFragmentDestination)
    }
