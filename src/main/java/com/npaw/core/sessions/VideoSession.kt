package com.npaw.core.sessions

import com.npaw.shared.core.sessions.Session

/**
 * Session bound to a single view, identified by its view id.
 *
 * It expires after a period of inactivity (the configured session time, or a default
 * timeout when none is set) or once it exceeds its maximum duration.
 */
internal open class VideoSession(val viewId: Long, rootSession: Session) :
    Session(rootSession.config, rootSession) {
    companion object {
        /**
         * 86,400,000 ms is 24 hours, half the app session cap.
         */
        private const val DEFAULT_MAX_DURATION_SESSION_MS = 86_400_000L
        private const val DEFAULT_SESSION_TIMEOUT_MS = 120_000L
    }

    private val expirationManager: ExpirationManager? = ExpirationManager(
        this,
        sessionTimeoutMs(),
        DEFAULT_MAX_DURATION_SESSION_MS
    )

    private fun sessionTimeoutMs(): Long {
        val sessionTimeSeconds = config.sessionTime
        return if (sessionTimeSeconds > 0) sessionTimeSeconds.toLong() * 1000L else DEFAULT_SESSION_TIMEOUT_MS
    }

    override fun getState(): State {
        // Checking first lets an idle or overlong view session change state before it is read.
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

    override fun getValue(): String {
        // Prefixes the view id with the root session, so ids stay distinct across root sessions.
        return "${root}_${viewId}"
    }
}
