package se.tv4.tv4play.ui.tv.page.headers

import se.tv4.tv4play.gatewayapi.graphql.fragment.Country

class SelectorCallback(val kind: Int) : Function1<Any, Any?> {
    /**
     * Kind 0 expects a Country and yields its name. Any other kind expects a String and yields
     * Unit.
     */
    override fun invoke(value: Any): Any? {
        val result: Any?
        if (kind == 0) {
            result = (value as Country).name
        } else {
            // Throws ClassCastException if value is not a String. The cast's result is not used.
            value as String
            result = Unit
        }
        return result
    }
}
