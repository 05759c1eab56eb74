package se.tv4.tv4play.ui.mobile.web

/**
 * Holds the current Custom Tabs connection; null means nothing is bound.
 */
class ChromeTabsLauncher {

    var serviceConnection: ChromeTabsServiceConnection? = null
}
