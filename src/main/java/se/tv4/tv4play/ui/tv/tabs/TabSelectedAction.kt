/*
 * Acts as a three-argument callback whose meaning depends on the type code. For code 0, the
 * receiver and extra value are a tabs fragment and its tabs list item, and the third argument is
 * the chosen position. For other codes, the receiver is an undelivered-element handler, the extra
 * value is the element and the third argument is a coroutine context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.tv4play.ui.tv.tabs

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.callUndeliveredElement
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem

// Type 0 selects a tab; any other type hands an undelivered channel element to its handler
class TabSelectedAction(private val type: Int, private val receiver: Any, private val adapter: Any?) : Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(first: Any?, second: Any?, third: Any?) {
        if (type == 0)
        {
            val fragment = receiver as BaseTabsFragment
            val tabs = adapter as TV4MultipleListItem.TV4MultipleListTabsListItem
            val position = third as Int
            // When canSelect is false, the selection is dropped; otherwise the index is stored
            // before onTabSelected gets the item at that position, which throws if the position is
            // outside items.
            if (fragment.canSelect)
            {
                fragment.selectedTabIndex = position
                fragment.onTabSelected(tabs.items[position] as TV4TabListItem)
            }
        }
        else
        {
            val context = third as CoroutineContext
            @Suppress("UNCHECKED_CAST")
            val onUndeliveredElement = receiver as (Any?) -> Unit
            // callUndeliveredElement is internal to kotlinx.coroutines and is reachable here only
            // through the file-level visibility suppressions.
            onUndeliveredElement.callUndeliveredElement(adapter, context)
        }
    }
}
