/*
 * Wraps a caller's ResponseListener so that request failures are first logged through the owning
 * Request's log dispatcher. Responses pass straight through. An error becomes a LogItem tagged
 * with the request's source and logItems, and then reaches the wrapped listener.
 */
package com.velmenix.pulse;

final class LoggingResponseListener implements HTTPRequest.ResponseListener {

	public final Request request;
	public final HTTPRequest.ResponseListener responseListener;

	public LoggingResponseListener(Request request, HTTPRequest.ResponseListener responseListener) {
		this.request = request;
		this.responseListener = responseListener;
	}

	@Override
	public final void onResponse(String response) {
		this.responseListener.onResponse(response);
	}

	@Override
	public final void onError(Error error) {
		// Logging is skipped when the Request has no dispatcher, but the error is still passed on
		// below.
		if (this.request.logListener != null) {
			int code = error.code;
			LogItem.Source source = this.request.source;
			LogItem.Event event;
			// Only code -1001 in the Request domain counts as a timeout; for example,
			// (Request:404) and (Request:-2001) are logged as REQUEST_FAILED.
			if (code == -1001 && error.domain.equals("Request")) {
				event = LogItem.Event.REQUEST_TIMEOUT;
				this.request.logListener.dispatch(new LogItem(source, event, error, this.request.logItems));
			} else {
				event = LogItem.Event.REQUEST_FAILED;
				request.logListener.dispatch(new LogItem(source, event, error, this.request.logItems));
			}
		}
		// Runs after logging on every path, so the caller receives the error whether or not it was
		// logged.
		responseListener.onError(error);
	}
}
