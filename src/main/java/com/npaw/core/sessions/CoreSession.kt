/*
 * Holds the root session's config, which starts as the FastData service's default and is replaced
 * by one fetched on the IO dispatcher. A fetch starts only in INIT state, at least retryInterval
 * ms after the last attempt, and only when no other fetch is running. A reply with a token
 * installs its config and moves INIT to READY; otherwise INIT stays, so a later init call can
 * retry.
 */
package com.npaw.core.sessions

import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.shared.core.sessions.Session

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Root session whose configuration is obtained through a FastData request.
 *
 * While the session is still in INIT state, the request is retried no more often than
 * once per retry interval.
 */
internal class CoreSession(
    private val fastDataService: FastDataService,
    private val retryInterval: Long = 1000
) : Session(fastDataService.getDefaultFastDataConfig(), null) {

    /**
     * Zero lets the first call pass the interval check.
     */
    private var lastRequestTime: Long = 0
    private val isRequestingConfig = AtomicBoolean(false)

    init {
        init()
    }

    private fun requestConfig() {
        val now = System.currentTimeMillis()
        if (currentState == State.INIT && now - lastRequestTime >= retryInterval) {
            // Only one fetch runs at a time, because the flag is cleared in finally even when the
            // request fails.
            if (isRequestingConfig.compareAndSet(false, true)) {
                lastRequestTime = now
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val fastDataConfig = fastDataService.requestConfig()
                        if (fastDataConfig.token.isNullOrEmpty()) {
                            updateState(State.INIT)
                        } else {
                            config = fastDataConfig
                            if (state == State.INIT) {
                                updateState(State.READY)
                            }
                        }
                    } catch (exception: Exception) {
                        updateState(State.INIT)
                    } finally {
                        isRequestingConfig.set(false)
                    }
                }
            }
        }
    }

    override fun init() {
        requestConfig()
    }
}
