/*
 * A page with id, type, title and images but no panels.
 */
package se.tv4.tv4play.domain.model.content.page

data class PageImpl(
    override val id: String,
    override val type: PageType,
    override val title: String,
    override val images: PageImages?
) : Page
