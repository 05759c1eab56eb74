/*
 * Search analytics events, modelled as subclasses of one abstract base that supplies an event name
 * and a Bundle of parameters. The base toBundle returns an empty Bundle, and of the six subclasses
 * only SearchResult overrides it, adding the result count, a fixed page name and the search term.
 * Every subclass writes equals, hashCode and toString by hand over its constructor values, so two
 * events built from the same inputs compare equal. SearchResultItemImpression nests
 * SearchResultItem, which turns a zero-based index into a one-based position when it is built.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.services.tracking.util.putIntegerAsLong
import se.tv4.tv4play.services.tracking.util.putTruncatedString

abstract class SearchEvent: AnyEvent {

    /**
     * Open default with no parameters, so a subclass that carries data in its own fields still
     * sends an empty Bundle unless it overrides this.
     */
    override fun toBundle(): Bundle {
        return Bundle()
    }

    /**
     * Records an abandoned search: how it was abandoned, the view it happened in, the query text
     * and the set of result types searched.
     */
    class SearchAbandonment(
        val abandonmentType: SearchAbandonmentType,
        val viewType: SearchViewType,
        val query: String,
        val types: Set<ListSearchTypes>,
    ) : SearchEvent(), AnyEvent {
        override val eventName = "search_abandonment"

        /**
         * Compares all four constructor values field by field; types is a Set, so the order of the
         * types does not affect equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchAbandonment) return false

            if (abandonmentType != other.abandonmentType) return false
            if (viewType != other.viewType) return false
            if (query != other.query) return false
            if (types != other.types) return false

            return true
        }

        /**
         * Combines the same four fields used in equals with the usual multiplier of 31, so events
         * that are equal also hash alike.
         */
        override fun hashCode(): Int {
            var result = abandonmentType.hashCode()
            result = 31 * result + viewType.hashCode()
            result = 31 * result + query.hashCode()
            result = 31 * result + types.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchAbandonment(abandonmentType=$abandonmentType, viewType=$viewType, query=$query, types=$types)"
        }
    }

    /**
     * A click on a result in the list layout, keyed by the clicked item's id, type and index, plus
     * the query and the searched types.
     */
    class SearchListClick(
        val query: String,
        val id: String,
        val type: ListSearchTypes,
        val index: Int,
        val types: Set<ListSearchTypes>,
    ) : SearchEvent() {

        override val eventName = "search_list_result_click"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchListClick) return false

            if (query != other.query) return false
            if (id != other.id) return false
            if (type != other.type) return false
            if (index != other.index) return false
            if (types != other.types) return false

            return true
        }

        override fun hashCode(): Int {
            var result = query.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + index
            result = 31 * result + types.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchListClick(query=$query, id=$id, type=$type, index=$index, types=$types)"
        }
    }

    /**
     * Grid-layout counterpart of SearchListClick. It adds itemsPerRow, which also takes part in
     * equals and hashCode.
     */
    class SearchGridClick(
        val query: String,
        val id: String,
        val type: ListSearchTypes,
        val index: Int,
        val types: Set<ListSearchTypes>,
        val itemsPerRow: Int
    ) : SearchEvent() {

        override val eventName = "search_grid_result_click"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchGridClick) return false

            if (query != other.query) return false
            if (id != other.id) return false
            if (type != other.type) return false
            if (index != other.index) return false
            if (types != other.types) return false
            return itemsPerRow == other.itemsPerRow
        }

        override fun hashCode(): Int {
            var result = query.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + index
            result = 31 * result + types.hashCode()
            result = 31 * result + itemsPerRow.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchGridClick(query=$query, id=$id, type=$type, index=$index, types=$types, itemsPerRow=$itemsPerRow)"
        }
    }

    /**
     * Both fields are private, so callers can reach them only through toBundle and toString.
     */
    class SearchResult(
        private val searchedTerm: String,
        private val resultCount: Int,
    ) : SearchEvent() {
        /**
         * Fixed to "/search" for every instance. It still takes part in equals and hashCode,
         * though it can never differ between two SearchResults.
         */
        private val pageName: String = "/search"

        /**
         * The count goes through putIntegerAsLong and the page name and term through
         * putTruncatedString. For example, a search for "news" with 12 hits passes 12, "/search"
         * and "news" under their keys.
         */
        override fun toBundle(): Bundle {
            val bundle = Bundle()
            bundle.putIntegerAsLong("search_number_of_items", resultCount)
            bundle.putTruncatedString("page_name", pageName)
            bundle.putTruncatedString("search_term", searchedTerm)
            return bundle
        }

        override val eventName = "search_result"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares runtime classes instead of using an is check. SearchResult is not open, so
            // this gives the same result as the is check the other events use.
            if (javaClass != other?.javaClass) return false

            other as SearchResult

            if (pageName != other.pageName) return false
            if (searchedTerm != other.searchedTerm) return false
            return resultCount == other.resultCount
        }

        override fun hashCode(): Int {
            var result = pageName.hashCode()
            result = 31 * result + searchedTerm.hashCode()
            result = 31 * result + resultCount
            return result
        }

        override fun toString(): String {
            return "SearchResult(pageName=$pageName, searchedTerm=$searchedTerm, resultCount=$resultCount)"
        }
    }

    /**
     * Reports that one search result item was shown, together with the query, the searched types
     * and the view it appeared in.
     */
    class SearchResultItemImpression(
        val query: String,
        val types: Set<ListSearchTypes>,
        val viewType: SearchViewType,
        val searchResultItem: SearchResultItem,
    ): SearchEvent() {

        override val eventName = "search_result_item_impression"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchResultItemImpression) return false

            if (query != other.query) return false
            if (types != other.types) return false
            if (viewType != other.viewType) return false
            if (searchResultItem != other.searchResultItem) return false

            return true
        }

        override fun hashCode(): Int {
            var result = query.hashCode()
            result = 31 * result + types.hashCode()
            result = 31 * result + viewType.hashCode()
            result = 31 * result + searchResultItem.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchResultItemImpression(query=$query, types=$types, viewType=$viewType, searchResultItem=$searchResultItem)"
        }

        /**
         * Holds the item in tracking form. The constructor parameters are plain parameters, not
         * properties, so only the derived id, position and type are kept.
         */
        class SearchResultItem(
            id: String,
            index: Int,
            type: ListSearchTypes,
        ) {
            val id = id
            /**
             * Turns the zero-based index into a one-based position: index 0 gives position 1, and
             * index 4 gives position 5.
             */
            val position = index + 1
            /**
             * Stores the value of type.toSearchType() instead of the ListSearchTypes itself, so
             * equals and hashCode compare that value.
             */
            val type = type.toSearchType().value

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SearchResultItem) return false

                if (id != other.id) return false
                if (position != other.position) return false
                if (type != other.type) return false

                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + position
                result = 31 * result + type.hashCode()
                return result
            }

            override fun toString(): String {
                return "SearchResultItem(id=$id, position=$position, type=$type)"
            }
        }
    }

    /**
     * A click on an item from the history or popular section, carrying the item's id, type and
     * index and the history size.
     */
    class SearchNoInputClick(
        val id: String,
        val type: ListSearchTypes,
        val index: Int,
        val section: SearchNoInputSection,
        val historySize: Int,
    ) : SearchEvent() {

        override val eventName = "search_no_input_click"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchNoInputClick) return false

            if (id != other.id) return false
            if (type != other.type) return false
            if (index != other.index) return false
            if (section != other.section) return false
            return historySize == other.historySize
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + index
            result = 31 * result + section.hashCode()
            result = 31 * result + historySize.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchNoInputClick(id=$id, type=$type, index=$index, section=$section, historySize=$historySize)"
        }
    }

}
