package se.tv4.tv4play.ui.mobile.main

import se.tv4.tv4play.api.storage.UserStore

/**
 * Keeps the user store and view-attachment fields, but shows no behaviour.
 */
class MainPresenter(
  private val userStore: UserStore
) : MainContract.MainPresenter {

  private var viewAttached: Boolean = false
  private var view: BottomNavigationActivity? = null
}
