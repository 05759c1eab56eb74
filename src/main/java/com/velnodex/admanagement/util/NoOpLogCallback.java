/*
 * Empty YoLog.LogCallback implementation; YoLog.logException passes a new one to
 * logWithStackTrace.
 */
package com.velnodex.admanagement.util;

public final class NoOpLogCallback implements YoLog.LogCallback {
}
