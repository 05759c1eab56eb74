/*
 * Builds the four account tabs and shows the matching child fragment when a tab is selected. It
 * also registers result listeners for its children. tabsListItem is rebuilt on each read from
 * selectedTabIndex, marking the tab whose position matches. Each tab's sectionId is its enum
 * constant's name, which onTabSelected maps back to a fragment.
 */
package se.tv4.tv4play.ui.tv.myaccount

import android.os.Bundle
import kotlin.collections.listOfNotNull
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4play.ui.tv.lists.tab.TV4TabsMode
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem
import se.tv4.tv4play.ui.tv.myaccount.about.AboutFragment
import se.tv4.tv4play.ui.tv.myaccount.account.AccountInfoFragment
import se.tv4.tv4play.ui.tv.myaccount.faq.FaqFragment
import se.tv4.tv4play.ui.tv.myaccount.terms.TermsFragment
import se.tv4.tv4play.ui.tv.tabs.BaseTabsFragment

class MyAccountMenuFragment : BaseTabsFragment() {
  /**
   * Constant order matches tab order and the indexes compared in tabsListItem (0 to 3); the names
   * double as section ids.
   */
  enum class MyAccountTabs {
    ACCOUNT_MY_ACCOUNT,
    ACCOUNT_FAQ,
    ACCOUNT_TERMS,
    ABOUT_APP,
  }

  /**
   * Each listener gets its own number (0 to 3), one per request key registered in onCreate.
   */
  private val onBaseOptionResult = MyAccountResultListener(this, 0)
  private val onAccountInfoResult = MyAccountResultListener(this, 1)
  private val onTermsResult = MyAccountResultListener(this, 2)
  private val onFaqResult = MyAccountResultListener(this, 3)

  override val title: String
    get() = getString(R.string.menu_account)

  override val tabsListItem: TV4MultipleListItem.TV4MultipleListTabsListItem<TV4TabListItem>
    get() {
    // An index of -1 also marks the first tab, so a list built before any selection still shows
    // the account tab as selected.
    val tabList =
      listOfNotNull(
        TV4TabListItem(
          MyAccountTabs.ACCOUNT_MY_ACCOUNT.name,
          getString(R.string.account_tab_my),
          null,
          selectedTabIndex == 0 || selectedTabIndex == -1,
        ),
        TV4TabListItem(
          MyAccountTabs.ACCOUNT_FAQ.name,
          getString(R.string.account_tab_faq),
          null,
          selectedTabIndex == 1,
        ),
        TV4TabListItem(
          MyAccountTabs.ACCOUNT_TERMS.name,
          getString(R.string.account_tab_terms_and_contact),
          null,
          selectedTabIndex == 2,
        ),
        TV4TabListItem(
          MyAccountTabs.ABOUT_APP.name,
          "${getString(R.string.about_tab)} ${getString(R.string.common_app_name)}",
          null,
          selectedTabIndex == 3,
        ),
      )
    return TV4MultipleListItem.TV4MultipleListTabsListItem(tabList, TV4TabsMode.SELECTION_ON_FOCUS)
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val fragmentManager = childFragmentManager

    // These are registered on childFragmentManager, so only results set there by child fragments
    // reach them, and only while this fragment is at least started.
    fragmentManager.setFragmentResultListener(
      "REQUEST_KEY_BASE_OPTION_FRAGMENT_RESULT",
      this,
      onBaseOptionResult,
    )
    fragmentManager.setFragmentResultListener(
      "REQUEST_KEY_MY_ACCOUNT_INFO_FRAGMENT",
      this,
      onAccountInfoResult,
    )
    fragmentManager.setFragmentResultListener("REQUEST_KEY_TERMS_FRAGMENT", this, onTermsResult)
    fragmentManager.setFragmentResultListener("REQUEST_KEY_FAQ_FRAGMENT", this, onFaqResult)
  }

  override fun onTabSelected(item: TV4TabListItem) {
    val selectedTab = item
    // Matching is by enum name; an item whose sectionId matches no constant, for example one built
    // elsewhere with another id, throws instead of being ignored.
    when (selectedTab.sectionId) {
      // A new fragment instance is constructed on every selection before addFragmentIfAbsent is
      // called, with the section id passed alongside it.
      MyAccountTabs.ACCOUNT_MY_ACCOUNT.name ->
        childFragmentManager.addFragmentIfAbsent(AccountInfoFragment(), selectedTab.sectionId)
      MyAccountTabs.ACCOUNT_FAQ.name ->
        childFragmentManager.addFragmentIfAbsent(FaqFragment(), selectedTab.sectionId)
      MyAccountTabs.ACCOUNT_TERMS.name ->
        childFragmentManager.addFragmentIfAbsent(TermsFragment(), selectedTab.sectionId)
      MyAccountTabs.ABOUT_APP.name ->
        childFragmentManager.addFragmentIfAbsent(AboutFragment(), selectedTab.sectionId)
      else -> throw IllegalStateException("Unknown option: $selectedTab")
    }
  }
}
