/*
 * Runnable that Request schedules on the main looper to end a request that outlives its timeout.
 * If the task is neither cancelled nor finished, it cancels the task, logs REQUEST_TIMEOUT through
 * the request's dispatcher, and reports a -1001 error. The error goes straight to the caller's
 * listener, bypassing LoggingResponseListener, so the failure is logged once.
 */
package com.velmenix.pulse;

import android.os.AsyncTask;

final class RequestTimeout implements Runnable {

	public final Request request;
	public final HTTPRequest httpRequest;
	/**
	 * The caller's listener, not the logging wrapper, so run's own log entry is not repeated.
	 */
	public final HTTPRequest.ResponseListener listener;

	public RequestTimeout(Request request, HTTPRequest httpRequest, HTTPRequest.ResponseListener listener) {
		this.request = request;
		this.httpRequest = httpRequest;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// A finished task has already reported its result, and a cancelled one has already been
		// stopped, so either case leaves nothing to do.
		if ((!this.httpRequest.task.isCancelled()) && (this.httpRequest.task.getStatus() != AsyncTask.Status.FINISHED))
		{
			if ((!this.httpRequest.task.isCancelled()) && (this.httpRequest.task.getStatus() != AsyncTask.Status.FINISHED)) {
				// cancel(true) interrupts the worker thread, and AsyncTask then skips
				// onPostExecute, so only this method reports the timeout.
				this.httpRequest.task.cancel(true);
			}
			Error error = new Error("Request", -1001, "The request took too long to complete.");
			if (this.request.logListener != null) {
				this.request.logListener.dispatch(new LogItem(this.request.source, LogItem.Event.REQUEST_TIMEOUT, error, this.request.logItems));
			}
			this.listener.onError(error);
		}
	}
}
