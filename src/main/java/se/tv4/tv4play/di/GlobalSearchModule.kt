/*
 * Provides one global search URI reader for the whole container.
 */
package se.tv4.tv4play.di

import org.koin.dsl.module
import se.tv4.tv4play.ui.tv.globalsearch.GlobalSearchUriReader

object GlobalSearchModule {
    val module = module {
        single { GlobalSearchUriReader() }
    }
}
