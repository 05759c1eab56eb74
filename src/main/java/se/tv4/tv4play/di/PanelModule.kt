package se.tv4.tv4play.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

object PanelModule {
    val module = module {
        // Registers the no-op SidePanel as a single.
        singleOf(SidePanel.Companion::noOp)
    }
}
