/*
 * Declares the fields every page shares; isNews holds only when the id is "news".
 */
package se.tv4.tv4play.domain.model.content.page

import se.tv4.tv4play.domain.model.content.Asset

interface Page : Asset {
    val title: String
    val images: PageImages?
    val type: PageType
    val isNews: Boolean
        get() = id == "news"
}
