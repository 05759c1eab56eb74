package com.velnodex.admanagement.util;

import com.velnodex.admanagement.Constant;

public final class YoLog {
	/**
	 * Bit mask; with 0, logLevel drops every message.
	 */
	public static int    logLevelMask              = 0;

	public static void logLevel(int level, final String message) {
		// Logs when any bit of level is also set in the mask.
		if ( (level & logLevelMask) > 0 ) {
					logChunked(message);
		}
	}

	public static void logException(final String TAG, final String method, final Exception ex) {
	  // TAG is not used; the method name becomes the message prefix.
	  logWithStackTrace(method, ex, new NoOpLogCallback());
  }

  /**
   * Logs a message followed by the exception stack trace.
   *
   * @param message - additional message logged along exception
   * @param ex - exception to produce stack trace from and log
   * @param callback - callback for additional handling of the log message
   */
  public static void logWithStackTrace(String message, final Exception ex, LogCallback callback) {
    String stackTrace = android.util.Log.getStackTraceString( ex );
    message += "\n" + stackTrace;

    logChunked(message);
  }

  /**
   * Logs a simple message. This should not be used to log exceptions.
   * <p/>
   * Use logException() to include stack traces
   *
   * @param message
   */
  public static void logMessage(final String message) {
    logChunked(message);
  }


	public static void logSdkMessage(final String message) {
		Constant.callerLocation();
		// Level 128 means the mask must include bit 128 for SDK messages to appear.
		YoLog.logLevel(128, "[" + System.currentTimeMillis() + "][YoSDK:" + message + "]");
	}

	/**
	 * Provides a callback used for handling of the error message in logWithStackTrace()
	 */
	public interface LogCallback {
	}

  /**
   * @param message  Logs a message in chunks of 4000
   */
  public static void logChunked(final String message) {
    if (message == null) {
      return;
    }
    int i = 0;
    final int chunk = 4000;
    while (true) {
      // Each chunk holds at most 4000 characters and, where a newline falls inside it, ends just
      // after the last one.
      int end = i + chunk;
      if (end > message.length()) {
        end = message.length();
      } else {
        String subStr = message.substring(i, end);
        int endingIndex = subStr.lastIndexOf('\n');
        if (endingIndex != -1) {
          end = i + endingIndex + 1;
        }
      }
      // The chunk is computed but not passed anywhere.
      message.substring(i, end);

      if (end < message.length()) {
        i = end;
      } else {
                return;
      }
    }
  }
}
