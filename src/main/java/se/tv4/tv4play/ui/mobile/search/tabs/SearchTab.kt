/*
 * Holds a tab's shown label and result count; plain subclasses give each search result category
 * its own type.
 */
package se.tv4.tv4play.ui.mobile.search.tabs

sealed class SearchTab(val label: String, val count: Int) {
    class ProgramsTab(label: String, count: Int) : SearchTab(label, count)
    class ClipsTab(label: String, count: Int) : SearchTab(label, count)
    class PagesTab(label: String, count: Int) : SearchTab(label, count)
    class SportsTab(label: String, count: Int) : SearchTab(label, count)
    class AllTab(label: String, count: Int) : SearchTab(label, count)
}
