/*
 * Clears a BlurHash by cancelling its scope and evicting its cache; after that, its later decode
 * calls never reach their callbacks.
 */
package se.tv4.tv4play.services.image.impl

import kotlinx.coroutines.cancel
import se.tv4.tv4play.services.image.BlurHashWrapper

class BlurHashWrapperImpl(
    private val blurHash: BlurHash
) : BlurHashWrapper {

    override fun clear() {
        blurHash.scope.cancel()
        blurHash.cache.evictAll()
    }
}
