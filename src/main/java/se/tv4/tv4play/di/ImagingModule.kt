package se.tv4.tv4play.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind

object ImagingModule {
    /**
     * This qualifier is declared here but is not used by this module.
     */
    val imageLoadTimeoutQualifier: StringQualifier = named("image_load_timeout")

    val module = org.koin.dsl.module {
        factoryOf(::CoilService) bind ImageService::class
        factoryOf(::ContentCoilImageService) bind ContentImageServiceAdapter::class
        singleOf(::ErrorDrawableCoilImageService) bind ErrorDrawableImageService::class
        // Registers an explicit null, so nullable injections of this listener resolve to no
        // listener.
        factory<LongClickToEditListener?> { null }
    }
}
