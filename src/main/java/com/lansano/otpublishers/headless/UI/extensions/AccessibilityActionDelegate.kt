package com.lansano.otpublishers.headless.UI.extensions

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Adds a labelled click action so accessibility services announce label for the host's click.
 */
internal class AccessibilityActionDelegate(
    private val label: String,
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The ACTION_CLICK id relabels the existing click action instead of adding
        // a new one.
        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label))
    }
}
