/*
 * Groups empty presenter and view interfaces; the presenter also observes lifecycles.
 */
package se.tv4.tv4play.ui.mobile.main

import androidx.lifecycle.LifecycleObserver

class MainContract {

  interface MainPresenter : LifecycleObserver

  interface MainView
}
