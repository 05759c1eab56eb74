package com.velmenix.pulse;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each log item to every registered listener.
 */
final class LogDispatcher {
	public final CopyOnWriteArrayList<LogListener> listeners = new CopyOnWriteArrayList<>();

	public LogDispatcher() {}

	public final void dispatch(LogItem item) {
		for (LogListener listener : listeners) {
			listener.onLog(item);
		}
	}
}
