/*
 * A search view type that reports its view type name as "grid". Each construction makes a new
 * instance.
 */
package se.tv4.tv4play.services.tracking.events

class GridSearchViewType : SearchViewType() {
    override fun getViewTypeName(): String {
        return "grid"
    }
}
