/*
 * Both run methods throw a NullPointerException through throw null. The outer run catches it and
 * walks its stack frames, discarding the message and each frame's string.
 */
package com.velnodex.admanagement.net;

import com.velnodex.admanagement.Constant;
import com.velnodex.admanagement.EventSource;

public final class ProxyServer extends EventSource<Integer> implements Runnable {

	public class Task implements Runnable {
		public final void run() {
			throw null;
		}
	}

	public final void run() {
		try {
			throw null;
		}
		catch (Exception e) {
			e.getMessage();
			Constant.callerLocation();
			for(StackTraceElement st : e.getStackTrace()) {
				Constant.callerLocation();
				st.toString();
			}
		}
	}
}
