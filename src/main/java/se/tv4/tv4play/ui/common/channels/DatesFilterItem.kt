/*
 * Holds one date filter entry: a Date together with its text.
 */
package se.tv4.tv4play.ui.common.channels

import java.util.Date

data class DatesFilterItem(val date: Date, val text: String)
