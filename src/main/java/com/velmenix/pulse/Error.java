/*
 * Immutable error value made of a domain, a numeric code and a message, which toString formats.
 */
package com.velmenix.pulse;

public class Error {
	public final String message;
	public final String domain;
	public final int code;

	public Error(String domain, int code, String message) {
		this.domain = domain;
		this.code = code;
		this.message = message;
	}

	@Override
	public final String toString() {
		// For example, domain Request, code -1001 and message "The request took too long to
		// complete." render as "(Request:-1001) The request took too long to complete.".
		return String.format("(%s:%d) %s", domain, code, message);
	}

	public static class Domain {
	}

	public static class Core {
	}

	public static class Request {
	}
}
