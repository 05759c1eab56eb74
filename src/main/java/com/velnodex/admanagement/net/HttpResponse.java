package com.velnodex.admanagement.net;

import com.velnodex.admanagement.Constant;
import com.velnodex.admanagement.util.YoLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

/**
 * Response holder whose body is read in full during the stream constructor, so bodyStream is spent
 * once construction ends.
 */
public final class HttpResponse{

	/**
	 * Headers that are reconstructed rather than passed on.
	 * e.g. <b>Transfer-Encoding</b>: the entire body is read and
	 * described with the <b>Content-Length</b> header.
	 */
	public static final List hopByHopHeaders =
			Collections.singletonList("Transfer-Encoding");

	/**
	 * Case-insensitive ordering lets lookups such as "Content-Type" match any header casing the
	 * server sent.
	 */
	public final TreeMap headers     = new TreeMap( String.CASE_INSENSITIVE_ORDER );
	public final int    statusCode;
	public String       url;

	public    byte[]      body = null;
	public    InputStream bodyStream;

	public Constant.ResponseErrorCode errorCode = Constant.ResponseErrorCode.NONE;


	/**
	 * @param headers HashMap&lt;String, List&lt;String&gt;&gt; cannot be {@code null}
	 * @param inputStream InputStream containing the body contents
	 * @param statuscode Http statuscode
	 * @param statuscodeDescription Description of the status code
	 * @param URL The final URL of the response (after following redirects)
	 */
	public HttpResponse(Map headers, InputStream inputStream,
				 int statuscode, String statuscodeDescription, String URL) {
		this( statuscode, statuscodeDescription );

		// Entries with a null key are skipped, since the case-insensitive comparator cannot
		// compare null.
		for ( Iterator it = headers.entrySet().iterator(); it.hasNext() ; ) {
			Map.Entry hdr = (Map.Entry)it.next();
			if ( hdr.getKey() != null ) {
				this.headers.put( hdr.getKey(), hdr.getValue() );
			}
		}

		this.url = URL;

		// Check if the response is compressed according to the content-encoding header
		// if that is the case, wrap the gzipped input stream in a GZIPInputStream object
		List contentEncodingValues = (List) this.headers.get("Content-Encoding");
		// Only the first Content-Encoding value is checked; a match on "gzip" anywhere in it,
		// ignoring case, triggers decompression.
		if(contentEncodingValues != null && 
				((String) contentEncodingValues.get(0)).toLowerCase(Locale.ROOT).contains("gzip")) {
			BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
			bufferedStream.mark(Integer.MAX_VALUE);
			try {
				// GZIPInputStream reads the gzip header here, so a bad or empty header throws
				// IOException and the raw stream is used instead.
				this.bodyStream = new GZIPInputStream(bufferedStream);
				bufferedStream.mark(0);
			} catch (IOException e) {
				try {
					bufferedStream.reset();
				} catch (IOException ignored) {
				}
				this.bodyStream = bufferedStream;
			}
		} else {
			this.bodyStream = inputStream;
		}
		// Must run after bodyStream is set; getContent reads and closes it.
		this.body = getContent();
	}


	/**
	 * @param statuscode Http statuscode
	 * @param statuscodeDescription Description of the status code
	 */
	public HttpResponse(int statuscode, String statuscodeDescription) {
		// Leaves body null and bodyStream unset, so getContent would fail on a null stream and set
		// ERR_READ_STREAM with an empty body.
		this.statusCode = statuscode;
	}


	/**
	 * @param errorCode
	 * @param statuscode Http statuscode
	 * @param statuscodeDescription Description of the status code
	 */
	public HttpResponse(Constant.ResponseErrorCode errorCode, int statuscode, String statuscodeDescription) {
		this( statuscode, statuscodeDescription );
		this.errorCode = errorCode;
	}


	    /**
	     * Returns the cached body after the first read; the stream is closed by try-with-resources
	     * whether or not reading succeeds.
	     */
	    public final byte[] getContent() {
	    	if ( body != null ) return body;

	    	try (InputStream inputStream = bodyStream;
				 ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {

				byte[] buffer = new byte[65536];
				int bytesRead;
				while ((bytesRead = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, bytesRead);
				}
				outputStream.flush();
				body = outputStream.toByteArray();

				// Update headers: Set Content-Length correctly after reading
				headers.put("Content-Length",
						Collections.singletonList(Integer.toString(body.length)));
				// Content-Length now describes the decoded body, so the encoding header would no
				// longer hold.
				headers.remove("Content-Encoding");  // The stored body is already decoded
			} catch (Exception e) {
				Constant.callerLocation();
				YoLog.logMessage("getContent exception: " + e.getMessage());
				this.errorCode = Constant.ResponseErrorCode.ERR_READ_STREAM;
				// On failure body becomes an empty array, so later calls return it instead of
				// rereading.
				body = new byte[0]; // Ensure consistent state
			}

	    	return body;
		}



	    public final String getContentType() {
	    	List tmp = (List)headers.get("Content-Type");
	    	// Returns the first Content-Type value, or "" when the header is absent.
	    	return (tmp==null ? "" : (String)tmp.get(0));
	    }


	public final boolean isSuccess() {
		// Only 2xx counts as success; redirects and errors do not.
		return statusCode >= 200 && statusCode < 300;
	}


}
