/*
 * Callback interface that receives each LogItem through onLog.
 */
package com.velmenix.pulse;

public abstract interface LogListener
{
	public abstract void onLog(LogItem logItem);
}
