package se.tv4.tv4play.services.remoteconfig

interface LoadRemoteConfigAction {
    /**
     * Returns null when no config could be obtained, so callers must handle a missing config.
     */
    suspend fun fetchConfig(): RemoteConfig?
}
