/*
 * Defines the one-column span that the channel panel span lookup gives every item except the
 * upgrade call to action.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

internal const val SPAN_SIZE = 1
