package com.velnodex.admanagement.net;

import android.text.TextUtils;

import com.velnodex.admanagement.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable request description: URL, timeout and a header map that always carries a User-Agent.
 */
public final class HttpRequest {

	/**
	 * URL passed to the HttpRequest constructor
	 */
	public final String    url;
	/**
	 * Timeout to use for the request.
	 */
	public final int       timeout;
	/**
	 * <p>
	 * Headers bundled in the request.
	 * <p>
	 * <b>Notice: </b>This map is <b>NOT</b> cloned from the user provided header
	 * map HashMap). It is the user's responsibility to ensure the integrity of
	 * the header map until it is no longer needed.
	 */
	public final Map       headers;


	/**
	 * @param timeout
	 * @param url
	 * @param userAgent
	 */
	public HttpRequest(int timeout, String url, String userAgent) {
		// A fresh HashMap is created here, so only the User-Agent header is present.
		this(url, new HashMap(), userAgent, timeout);
	}

	/**
	 * <b>NOTICE:</b> The constructor does not clone the passed in headers Map
	 * ('headers' parameter). You are responsible for making sure the content of
	 * the header map remains unchanged while it is used by the HttpRequest
	 * constructor.
	 * <p>
	 * When no user-agent is given, the default user-agent is used.
	 * 
	 * @param url		- URL address the HTTP request should issued to
	 * @param headers	- Map with HTTP request headers (headers is not cloned.
	 * @param userAgent	- The user-agent header field value the HTTP connection object should use for the request.
	 * @param timeout 	- timeout of the request.
	 */
	public HttpRequest(String url, Map headers, String userAgent, int timeout) {
		this.url         = url;
		this.timeout     = timeout;
		this.headers     = headers;
		// Writes into the caller's map, so the caller sees the User-Agent entry too; an empty or
		// null user agent falls back to Constant.USER_AGENT.
		this.headers.put("User-Agent", TextUtils.isEmpty(userAgent) ? Constant.USER_AGENT : userAgent);
	}

}
