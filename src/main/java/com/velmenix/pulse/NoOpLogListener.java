/*
 * Keeps the Pulse it was built with; onLog has an empty body.
 */
package com.velmenix.pulse;

/**
 * Ignores every log item.
 */
final class NoOpLogListener implements LogListener
{
	public final Pulse pulse;

	public NoOpLogListener(Pulse pulse)
	{
		this.pulse = pulse;
	}

	@Override
	public final void onLog(LogItem logItem)
	{
	}
}
