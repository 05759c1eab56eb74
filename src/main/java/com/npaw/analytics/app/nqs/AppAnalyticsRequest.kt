/*
 * Bundles a service name, its string parameters and session with success and failure callbacks
 * that default to no-ops.
 */
package com.npaw.analytics.app.nqs

import com.npaw.core.sessions.AppSession

internal data class AppAnalyticsRequest(
    val service: String,
    val params: Map<String, String>,
    val appSession: AppSession,
    val onSuccessCallback: () -> Unit = {},
    val onFailCallback: () -> Unit = {}
)
