/*
 * Holds Defaults, whose static value is always 0. Its static initializer runs once, on first
 * access, and builds a Pulse instance and an ErrorTracker, then adds a NoOpLogListener to that
 * tracker's logger.
 */
package com.velmenix.pulse;

import java.util.Calendar;

public class Pulse {
	public static final class Defaults {
		public static final int value;

		static {
			value = 0;
			// Runs on the first read of value, such as the reads in Request.sendRequest and
			// RequestTask.doInBackground.
			Pulse pulse = new Pulse();
			ErrorTracker errorTracker = new ErrorTracker();
			LogListener listener = new NoOpLogListener(pulse);
			errorTracker.logger.listeners.add(listener);

			Calendar aCalendar = Calendar.getInstance();
			aCalendar.add(5, -100);
			aCalendar.getTimeInMillis();
		}
	}
}
