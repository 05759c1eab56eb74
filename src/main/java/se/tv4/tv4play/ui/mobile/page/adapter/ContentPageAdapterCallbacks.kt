package se.tv4.tv4play.ui.mobile.page.adapter

/**
 * Marker interface with no members.
 */
interface ContentPageAdapterCallbacks
