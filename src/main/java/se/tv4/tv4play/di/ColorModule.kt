/*
 * Gives the colour view model the standard interaction colour, resolved from resources.
 */
package se.tv4.tv4play.di

import androidx.core.content.ContextCompat
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.color.UIColorViewModel

object ColorModule {
    val module = module {
        // The colour is resolved from the Context each time a view model is created.
        viewModel { UIColorViewModel(ContextCompat.getColor(get(), R.color.interaction_color_standard)) }
    }
}
