package se.tv4.tv4play.services.remoteconfig

interface LoadRemoteConfigAction {
    /**
     * Returns false when no config could be obtained, so callers must handle a missing config.
     */
    suspend fun fetchConfig(): Boolean
}
