package com.npaw.core.sessions

import com.npaw.shared.core.sessions.Session

/**
 * Session at app level, derived from the core session.
 *
 * It expires after a period of inactivity (the configured session time, or a default
 * timeout when none is set) or once it exceeds its maximum duration.
 */
internal open class AppSession(rootSession: CoreSession) : Session(rootSession.config, rootSession) {
    companion object {
        /**
         * 172,800,000 ms is 48 hours; the video session cap is half this.
         */
        private const val DEFAULT_MAX_DURATION_SESSION_MS = 172_800_000L
        private const val DEFAULT_SESSION_TIMEOUT_MS = 120_000L
    }

    /**
     * Built with the timeout from the config at construction; each check below passes the current
     * value, so a config replaced later still applies.
     */
    private val expirationManager: ExpirationManager? = ExpirationManager(
        this,
        sessionTimeoutMs(),
        DEFAULT_MAX_DURATION_SESSION_MS
    )

    private fun sessionTimeoutMs(): Long {
        val sessionTimeSeconds = config.sessionTime
        // Seconds to milliseconds, widened to Long before multiplying, e.g. 300 s gives 300,000
        // ms. Zero or negative falls back to the default.
        return if (sessionTimeSeconds > 0) sessionTimeSeconds.toLong() * 1000L else DEFAULT_SESSION_TIMEOUT_MS
    }

    override fun getState(): State {
        // Checking first lets an idle or overlong session change state before it is read.
        expirationManager?.checkExpiration(sessionTimeoutMs())
        return currentState
    }

    override fun isActive(): Boolean {
        expirationManager?.checkExpiration(sessionTimeoutMs())
        return super.isActive()
    }

    override fun isExpired(): Boolean {
        expirationManager?.checkExpiration(sessionTimeoutMs())
        return super.isExpired()
    }

    override fun onRequestSent() {
        expirationManager?.onRequestSent()
    }
}
