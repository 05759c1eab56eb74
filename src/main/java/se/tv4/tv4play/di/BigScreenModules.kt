/*
 * Gathers six TV-side Koin modules into one list so that they can be loaded together.
 */
package se.tv4.tv4play.di

object BigScreenModules {
    val modules = listOf(
        BigScreenMenuModule.module,
        LoginOptionsModule.module,
        MyAccountModule.module,
        TVSearchModule.module,
        TvHubModule.module,
        BaseTvHubModule.module
    )
}
