/*
 * Starts one HTTP request with a timeout and routes its outcome through logging. sendRequest wires
 * a RequestTask to a LoggingResponseListener and starts it on the main thread through
 * RequestStarter. It also schedules a RequestTimeout on the main looper, which cancels the task
 * and reports a -1001 error if the task hasn't finished in time. The log dispatcher and source are
 * fixed per Request, and logItems is copied into every logged failure.
 */
package com.velmenix.pulse;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;

class Request {

	public final LogDispatcher logListener;
	public final LogItem.Source source;
	/**
	 * Overwritten by each sendRequest call; it holds the caller's listener, not the logging
	 * wrapper.
	 */
	public HTTPRequest.ResponseListener responseListener;
	public static class RequestLog {
		public interface Listener {

		}
	}

	public Request(LogDispatcher logListener, LogItem.Source source)
	{
		this.logListener = logListener;
		this.source = source;
	}

	/**
	 * Extra strings copied into each LogItem; when null, the items carry null data.
	 */
	public ArrayList<String> logItems;

	public final void sendRequest(URL url, float timeout, HTTPRequest.ResponseListener listener) {
		url.toString();
		String.valueOf(timeout);
		// Reading Pulse.Defaults runs its static initializer.
		int defaultsValue = Pulse.Defaults.value;

		this.responseListener = listener;
		LoggingResponseListener loggingListener = new LoggingResponseListener(this, listener);
		HTTPRequest httpRequest = new HTTPRequest();
		HTTPRequest.RequestTask requestTask = new HTTPRequest.RequestTask();
		requestTask.url = url;
		// Timeouts under 0.2 s, including zero and negatives, become 0.2 s for the connection, so
		// 0 becomes 0.2. The scheduled timeout below still uses the unclamped value.
		requestTask.timeout = (timeout < 0.2F) ? 0.2F : timeout;
		requestTask.listener = loggingListener;
		httpRequest.task = requestTask;

		Runnable runnable = new RequestStarter(httpRequest);
		// AsyncTask's executeOnExecutor must be called on the main thread. From another thread the
		// start is posted to the main looper; on the main thread it runs now.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(runnable);
		} else {
			runnable.run();
		}

		Runnable timeoutRunnable = new RequestTimeout(this, httpRequest, listener);
		Handler handler;
		// A positive timeout fires after timeout × 1000 ms, so 2.5 gives 2500 ms. Zero or less
		// runs the check right after the start, which cancels the request and reports -1001 before
		// any response can finish.
		if (!(timeout <= 0.0f)) {
			handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(timeoutRunnable, (long) (timeout * 1000.0f));
		} else {
			// Posting from a background thread keeps the check on the main looper, queued after
			// the start posted above.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				handler = new Handler(Looper.getMainLooper());
				handler.post(timeoutRunnable);
			} else {
				timeoutRunnable.run();
			}
		}
	}
}
