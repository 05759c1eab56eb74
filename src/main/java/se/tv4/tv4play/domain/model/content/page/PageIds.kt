/*
 * Declares PageIds, a class with no members or behaviour.
 */
package se.tv4.tv4play.domain.model.content.page

class PageIds
