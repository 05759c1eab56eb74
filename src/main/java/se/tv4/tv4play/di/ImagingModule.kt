/*
 * Provides the image loader together with the timeout it uses, which is kept as a qualified Int.
 */
package se.tv4.tv4play.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import se.tv4.tv4play.services.image.ImageLoader
import se.tv4.tv4play.services.image.impl.GlideImageLoader

object ImagingModule {
    /**
     * Names the Int that holds the image load timeout in milliseconds.
     */
    val imageLoadTimeoutQualifier: StringQualifier = named("image_load_timeout")

    val module = module {
        // 2500 ms, the timeout passed to GlideImageLoader through the qualifier.
        single(imageLoadTimeoutQualifier) { 2500 }
        single<ImageLoader> { GlideImageLoader(get(imageLoadTimeoutQualifier), get()) }
    }
}
