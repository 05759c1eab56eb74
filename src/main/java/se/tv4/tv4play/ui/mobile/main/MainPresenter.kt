package se.tv4.tv4play.ui.mobile.main

import android.content.Intent
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.services.deeplink.DeepLink
import se.tv4.tv4play.ui.mobile.offline.OfflineActivity

/**
 * Keeps the user store and view-attachment fields; the activity attaches and detaches itself.
 */
class MainPresenter(
  private val userStore: UserStore
) : MainContract.MainPresenter {

  var viewAttached: Boolean = false
  var view: BottomNavigationActivity? = null
    private set

  fun attachView(view: BottomNavigationActivity) {
    this.view = view
  }

  fun detachView() {
    view = null
  }

  /**
   * App links: a series opens its page, an episode plays, news goes to the start page, the
   * downloads link opens the downloads screen.
   */
  fun navigateToDeepLink(deepLink: DeepLink) {
    when (deepLink) {
      is DeepLink.Series -> view?.openCdp(deepLink.assetId, null)
      is DeepLink.Episode -> view?.run { playerLauncher.launch(this, deepLink.assetId, pagePanelSource = PagePanelSource.fromPageName("/")) }
      is DeepLink.News -> view?.navigateToHome()
      is DeepLink.OfflineItems -> view?.run { startActivity(Intent(this, OfflineActivity::class.java)) }
    }
  }

  fun onPause() {
  }

  fun onResume() {
  }
}
