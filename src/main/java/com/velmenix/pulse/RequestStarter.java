/*
 * Runnable that starts an HTTPRequest's task on the shared executor, creating that executor on
 * first use.
 */
package com.velmenix.pulse;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class RequestStarter implements Runnable {
	public final HTTPRequest request;

	public RequestStarter(HTTPRequest request)
	{
		this.request = request;
	}

	@Override
	public final void run() {
		// Request runs this only on the main thread, so this check and the creation always happen
		// on that thread.
		if (HTTPRequest.executor == null) {
			// One core thread and no practical cap; extra threads end after 16 s idle. A
			// SynchronousQueue holds no tasks, so each new task gets a free or new thread instead
			// of waiting.
			HTTPRequest.executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 16L, TimeUnit.SECONDS, new SynchronousQueue());
		}
		this.request.task.executeOnExecutor(HTTPRequest.executor, new Void[0]);
	}
}
