package com.velmenix.pulse;

/**
 * Ignores every log item.
 */
final class Pulse$1 implements LogListener
{
	public final Pulse pulse;

	public Pulse$1(Pulse pulse)
	{
		this.pulse = pulse;
	}

	@Override
	public final void onLog(LogItem logItem)
	{
	}
}
