/*
 * Supplies the provider's search dependencies; null means they're unavailable.
 */
package se.tv4.tv4play.ui.tv.globalsearch

interface VideoContentProviderDependencyResolver {
    suspend fun getDependencies(): VideoContentDependencies?
}
