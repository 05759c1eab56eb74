/*
 * Declares the one clear operation available on the handle that a blur hash load returns.
 */
package se.tv4.tv4play.services.image

interface BlurHashWrapper {
    fun clear()
}
