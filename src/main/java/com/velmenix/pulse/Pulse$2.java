/*
 * Implements LogListener, receiving LogItem records through onLog.
 */
package com.velmenix.pulse;

final class Pulse$2 implements LogListener
{
	@Override
	public final void onLog(LogItem logItem)
	{
		throw null;
	}
}
