package se.tv4.tv4play.ui.tv.page.headers

import se.tv4.tv4play.gatewayapi.graphql.fragment.Country

class SelectorCallback(val kind: Int) : Function1<Any, Any?> {
    /**
     * Kind 0 expects a Country and yields its name. Any other kind expects a String and yields
     * Unit.
     */
    override fun invoke(obj: Any): Any? {
        val result: Any?
        val i = this.kind
        if (i == 0) {
            result = (obj as Country).name
        } else {
            // Throws ClassCastException if obj is not a String. The cast's result is not used.
            obj as String
            result = Unit
        }
        return result
    }
}
