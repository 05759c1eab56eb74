/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package se.tv4.tv4play.ui.mobile.search.actions

class SearchClipMoreOptionsClickAction(
)
