/*
 * The single shared search view type instance, whose view type name is "list".
 */
package se.tv4.tv4play.services.tracking.events

data object ListSearchViewType : SearchViewType() {
    override fun getViewTypeName(): String {
        return "list"
    }
}
