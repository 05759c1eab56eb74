/*
 * Base for search view types; subclasses supply their name string.
 */
package se.tv4.tv4play.services.tracking.events

abstract class SearchViewType {
    abstract fun getViewTypeName(): String
}
