/*
 * Dispatches the hub activity's observed events by the integer eventType fixed at construction.
 * Type 0 routes focus-search moves between the menu, the content fragments and the message banner.
 * Type 1 passes a chosen menu item to the hub view model, and type 2 turns page events into
 * fragment pushes. Type 3 restarts into profile selection, type 4 animates the ambience color, and
 * any other value handles a deep link. Each branch casts eventData to the type it expects, so an
 * instance must only receive the matching stream. The handler keeps no state of its own and works
 * only through the activity's view models, fragment manager and menu methods.
 */
package se.tv4.tv4play.ui.tv.navigation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.domain.model.menu.MenuItemType
import se.tv4.tv4play.services.deeplink.DeepLink
import se.tv4.tv4play.ui.common.color.ColorEvent
import se.tv4.tv4play.ui.common.page.models.ContentPageState
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.allprograms.AllProgramsFragment
import se.tv4.tv4play.ui.tv.categories.CategoryGridFragment
import se.tv4.tv4play.ui.tv.clips.ClipsFragment
import se.tv4.tv4play.ui.tv.engineering.TvEngineeringFragment
import se.tv4.tv4play.ui.tv.example.ExampleContentFragment
import se.tv4.tv4play.ui.tv.myaccount.MyAccountLBFragment
import se.tv4.tv4play.ui.tv.mylist.MyListFragment
import se.tv4.tv4play.ui.tv.page.ContentPageFragment
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel
import se.tv4.tv4play.ui.tv.profile.ProfilesActivity
import se.tv4.tv4play.ui.tv.search.SearchFragment
import se.tv4.tv4play.ui.tv.sports.TvSportsFragment
import se.tv4.tv4playtab.R
import timber.log.Timber

class TvHubEventHandler(
    val activity: TvHubActivity,
    val eventType: Int
) : (Any?) -> Unit {
    /**
     * Every branch returns Unit. A null eventData is ignored in branches 0, 1 and 4, logged in
     * branch 2, and throws in branch 3 and the deep-link branch; a value of the wrong type throws
     * on the cast.
     */
    override fun invoke(eventData: Any?) {
        when (eventType) {
            0 -> {
                // Each focus event carries a source string and a direction, and the pair decides
                // where focus goes next.
                val focusEvent = eventData as TvHubViewModel.FocusSearchEvent?
                if (focusEvent != null) {
                    Timber.d("Search event received: %s", focusEvent)
                    val source = focusEvent.source
                    if (source == "MENU_FRAGMENT") {
                        // Any direction from the menu other than RIGHT has no effect here.
                        val direction = focusEvent.direction
                        if (direction == FocusSearchDirection.RIGHT) {
                            activity.hideMenu()
                        }
                    } else if (TvHubActivity.Companion.Tags.values().asList().map(TvHubActivity.Companion.Tags::name).contains(source)) {
                        val direction = focusEvent.direction
                        if (direction == FocusSearchDirection.UP) {
                            val fragmentManager = activity.supportFragmentManager
                            val bannerFragment = fragmentManager.findFragmentByTag("MESSAGE_BANNER_FRAGMENT")
                            // Only a visible banner takes the focus
                            if (bannerFragment != null && bannerFragment.isVisible) {
                                // A banner that is not a FocusableFragment is skipped and nothing
                                // happens.
                                val focusableFragment = bannerFragment as? FocusableFragment
                                if (focusableFragment != null) {
                                    focusableFragment.restoreFocus()
                                }
                            }
                        } else if (direction == FocusSearchDirection.LEFT) {
                            activity.showMenu()
                        }
                    } else {
                        // Banner LEFT behaves like content LEFT, and banner DOWN hands focus to
                        // whatever fragment currently fills fragment_container_view, if that
                        // fragment can restore focus.
                        if (source == "MESSAGE_BANNER_FRAGMENT") {
                            val direction = focusEvent.direction
                            if (direction == FocusSearchDirection.LEFT) {
                                activity.showMenu()
                            } else if (direction == FocusSearchDirection.DOWN) {
                                val fragmentManager = activity.supportFragmentManager
                                val contentFragment = fragmentManager.findFragmentById(R.id.fragment_container_view)
                                if (contentFragment != null) {
                                    val focusableFragment = contentFragment as? FocusableFragment
                                    if (focusableFragment != null) {
                                        focusableFragment.restoreFocus()
                                    }
                                }
                            }
                        } else {
                            Timber.d("Ignored focus event: %s", focusEvent)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // A null item is ignored.
                val menuItem = eventData as MenuItem?
                if (menuItem != null) {
                    activity.hubViewModel.selectMenuPage(menuItem)
                }
                return Unit
            }
            2 -> {
                val pageEvent = eventData as TvHubViewModel.PageEvent?
                val backgroundState = TVContentPageViewModel.BackgroundState.ShowDefaultBackground
                val headerState = TVContentPageViewModel.HeaderState.Hidden
                if (pageEvent is TvHubViewModel.PageEvent.SelectMenuPageEvent) {
                    // The view model is reached through the activity, so its values outlive
                    // fragment swaps; this reset gives the next fragment a fresh state.
                    val contentPageViewModel = activity.contentPageViewModel
                    contentPageViewModel.currentPage = null
                    contentPageViewModel.pageState.value = ContentPageState.INITIAL
                    contentPageViewModel.mutableHeaderState.value = headerState
                    contentPageViewModel.mutableBackgroundState.value = backgroundState
                    val item = pageEvent.menuItem
                    val tag: String
                    // Only PAGE and BROWSABLE items navigate. Any other type is logged, and the
                    // view model reset above has already happened.
                    when (item.type) {
                        MenuItemType.PAGE, MenuItemType.BROWSABLE -> {
                            activity.animateMenuWidth(false)
                            activity.updateBackground(false)
                            // Clear the back stack before showing the selected menu page
                            for (index in 0 until activity.supportFragmentManager.backStackEntryCount) {
                                activity.supportFragmentManager.popBackStack()
                            }
                            val fragmentManager = activity.supportFragmentManager
                            val label = item.label
                            val homeLabel = activity.getString(R.string.menu_item_label_home)
                            val fragment: Fragment
                            // Labels are matched against localized string resources, so an item
                            // only reaches its page if its label equals the string for the current
                            // locale. Engineering is matched as a literal. Every known page resets
                            // the ambience color.
                            if (label == homeLabel) {
                                activity.colorViewModel.resetColor()
                                // Home, news and channels all reuse ContentPageFragment, as
                                // regular pages with the ids start, news and channels.
                                fragment = ContentPageFragment.newInstance("start", PageType.REGULAR_PAGE.id)
                            } else if (label == activity.getString(R.string.menu_item_label_search)) {
                                activity.colorViewModel.resetColor()
                                fragment = SearchFragment()
                            } else if (label == activity.getString(R.string.menu_item_label_categories)) {
                                activity.colorViewModel.resetColor()
                                fragment = CategoryGridFragment()
                            } else if (label == activity.getString(R.string.menu_item_label_news)) {
                                activity.colorViewModel.resetColor()
                                fragment = ContentPageFragment.newInstance("news", PageType.REGULAR_PAGE.id)
                            } else if (label == activity.getString(R.string.menu_item_label_channels)) {
                                activity.colorViewModel.resetColor()
                                fragment = ContentPageFragment.newInstance("channels", PageType.REGULAR_PAGE.id)
                            } else if (label == activity.getString(R.string.menu_item_label_sports)) {
                                activity.colorViewModel.resetColor()
                                fragment = TvSportsFragment()
                            } else if (label == activity.getString(R.string.menu_item_label_clips)) {
                                activity.colorViewModel.resetColor()
                                fragment = ClipsFragment()
                            } else if (label == "Engineering") {
                                activity.colorViewModel.resetColor()
                                fragment = TvEngineeringFragment()
                            } else {
                                // An unmatched label emits a fixed color and opens
                                // ExampleContentFragment, with the label passed in its param
                                // argument.
                                activity.colorViewModel.emit(Color.parseColor("#bbdc86"))
                                fragment = ExampleContentFragment()
                                val bundle = Bundle()
                                bundle.putString("param", label)
                                fragment.arguments = bundle
                            }
                            // Each menu label has its own fragment tag
                            val tagLabel = item.label
                            // This chain must list the same labels as the fragment chain above,
                            // because labels are compared again here instead of reusing the
                            // earlier match.
                            if (tagLabel == activity.getString(R.string.menu_item_label_home)) {
                                tag = "TAG_HOME"
                            } else if (tagLabel == activity.getString(R.string.menu_item_label_search)) {
                                tag = "TAG_SEARCH"
                            } else if (tagLabel == activity.getString(R.string.menu_item_label_categories)) {
                                tag = "TAG_CATEGORY_GRID"
                            } else if (tagLabel == activity.getString(R.string.menu_item_label_news)) {
                                tag = "TAG_NEWS"
                            } else if (tagLabel == activity.getString(R.string.menu_item_label_channels)) {
                                tag = "TAG_CHANNELS"
                            } else if (tagLabel == activity.getString(R.string.menu_item_label_sports)) {
                                tag = "TAG_SPORTS_TABS"
                            } else if (tagLabel == activity.getString(R.string.menu_item_label_clips)) {
                                tag = "TAG_CLIPS"
                            } else {
                                // An unmatched label throws at this point. The back stack pops
                                // were already queued and the color already emitted, but nothing
                                // has been pushed yet.
                                if (tagLabel != "Engineering") {
                                    throw IllegalArgumentException("Unknown menu item $item")
                                }
                                tag = "TAG_ENGINEERING"
                            }
                            activity.pushFragment(fragmentManager, fragment, tag)
                        }
                        else -> Timber.d("Ignored menu event %s", pageEvent)
                    }
                } else if (pageEvent is TvHubViewModel.PageEvent.SelectPageEvent) {
                    // These pages are pushed on top of the current stack without clearing it,
                    // unlike a menu selection. Alphabetical and clips pages have their own
                    // fragments, and every other type becomes a ContentPageFragment keyed by page
                    // id and type id.
                    val id = pageEvent.pageId
                    val type = pageEvent.pageType
                    val fragment = when (type) {
                        PageType.STATIC_ALPHABETICAL -> AllProgramsFragment()
                        // Only the clips page resets the color in this branch; the other page
                        // types keep the current ambience color.
                        PageType.STATIC_CLIPS -> {
                            activity.colorViewModel.resetColor()
                            ClipsFragment()
                        }
                        else -> ContentPageFragment.newInstance(id, type.id)
                    }
                    val contentPageViewModel = activity.contentPageViewModel
                    contentPageViewModel.currentPage = null
                    contentPageViewModel.pageState.value = ContentPageState.INITIAL
                    contentPageViewModel.mutableHeaderState.value = headerState
                    contentPageViewModel.mutableBackgroundState.value = backgroundState
                    // Every page opened this way shares the TAG_CONTENT_PAGE tag.
                    activity.pushFragment(activity.supportFragmentManager, fragment, "TAG_CONTENT_PAGE")
                } else if (pageEvent is TvHubViewModel.PageEvent.ShowPageOnSameMenu) {
                    val option = pageEvent.showPageOption
                    val targetManager: FragmentManager
                    val fragment: Fragment
                    val tag: String
                    // targetManager, fragment and tag are assigned only inside this when, so it
                    // must cover every ShowPageOption constant. A new constant needs its own
                    // branch here.
                    when (option) {
                        TvHubViewModel.ShowPageOption.MY_LIST -> {
                            val fragmentManager = activity.supportFragmentManager
                            activity.colorViewModel.resetColor()
                            fragment = MyListFragment()
                            tag = "TAG_MY_LIST"
                            targetManager = fragmentManager
                        }
                        TvHubViewModel.ShowPageOption.MY_ACCOUNT -> {
                            val fragmentManager = activity.supportFragmentManager
                            activity.colorViewModel.resetColor()
                            fragment = MyAccountLBFragment()
                            tag = "TAG_MY_ACCOUNT"
                            targetManager = fragmentManager
                        }
                    }
                    activity.pushFragment(targetManager, fragment, tag)
                    activity.hideMenu()
                } else {
                    Timber.d("Wrong TvHubContent: %s", pageEvent)
                }
                return Unit
            }

            3 -> {
                // A null value throws on this non-null cast, and false does nothing.
                val needsUpdate = eventData as Boolean
                if (needsUpdate) {
                    // Opens profile selection with the flag set to true, then finishes the hub so
                    // it is not left underneath.
                    activity.startActivity(ProfilesActivity.newIntent(activity, true))
                    activity.finish()
                }
                return Unit
            }

            4 -> {
                val colorEvent = eventData as ColorEvent?
                if (colorEvent != null) {
                    val container = activity.binding.container
                    val menuBackground = container.getBackground()
                    val colorDrawable = if (menuBackground is ColorDrawable) menuBackground else null
                    // The transition starts from the container's current color when its background
                    // is a ColorDrawable. That is the case after any earlier transition, since
                    // setBackgroundColor installs one. Otherwise it starts from the color view
                    // model's defaultColor.
                    val fromAmbienceColor = if (colorDrawable != null) colorDrawable.getColor() else activity.colorViewModel.defaultColor
                    val toAmbienceColor = colorEvent.toAmbienceColor
                    val drawable = activity.binding.ambienceBackground.getBackground()
                    // A non-vector ambience background becomes null, and the mode 1 listener then
                    // skips tinting.
                    val vectorDrawable = if (drawable is VectorDrawable) drawable else null
                    val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromAmbienceColor, toAmbienceColor)
                    // The duration is the platform's config_shortAnimTime value.
                    animator.setDuration(activity.getResources().getInteger(android.R.integer.config_shortAnimTime).toLong())
                    // One animator drives both targets, so the container color and the ambience
                    // tint change in step on every frame.
                    animator.addUpdateListener(ArgbUpdateListener(activity, 0))
                    animator.addUpdateListener(ArgbUpdateListener(vectorDrawable, 1))
                    animator.start()
                }
                return Unit
            }

            else -> {
                // Every eventType other than 0 to 4 is read as a deep link, and a null or
                // non-DeepLink value throws here.
                val deeplink = eventData as DeepLink
                when (deeplink) {
                    is DeepLink.Series -> {
                        val id = deeplink.assetId
                        CdpLauncher.launch(activity, id)
                    }
                    is DeepLink.Episode -> {
                        activity.playerLauncher.launch(activity, deeplink.assetId, true)
                    }
                    is DeepLink.News -> {
                        activity.menuViewModel.selectItemByLabel(activity.getString(R.string.menu_item_label_news))
                    }
                    is DeepLink.OfflineItems -> {
                    }
                }
                return Unit
            }

        }
    }
}
