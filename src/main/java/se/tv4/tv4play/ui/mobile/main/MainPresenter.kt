package se.tv4.tv4play.ui.mobile.main

import se.tv4.tv4play.api.storage.UserStore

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

  fun onPause() {
  }

  fun onResume() {
  }
}
