/*
 * Runs one HTTP GET on a background executor and reports either the body or an Error to a listener
 * on the main thread. RequestTask opens the connection with its timeout converted from seconds to
 * milliseconds and reads the body only on status 200. Otherwise it stores an Error, which
 * onPostExecute hands to the listener. The static executor is shared by every request and created
 * lazily by RequestStarter. Cancellation is checked before the response code is read and between
 * read chunks.
 */
package com.velmenix.pulse;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.ThreadPoolExecutor;

final class HTTPRequest {
	/**
	 * Shared by all HTTPRequest instances; it stays null until RequestStarter first runs and
	 * creates it.
	 */
	public static ThreadPoolExecutor executor;
	/**
	 * Set by Request.sendRequest before RequestStarter executes it.
	 */
	public RequestTask task;

	public HTTPRequest() {}

	public static class LogItem {}

	public static final class RequestTask extends AsyncTask<Void, Void, String> {

		public URL url;
		/**
		 * Seconds; Request.sendRequest raises any value below 0.2 to 0.2.
		 */
		public float timeout;
		/**
		 * Set by doInBackground on failure, and read by onPostExecute when the result is null.
		 */
		public Error error;
		public LoggingResponseListener listener;

		@Override
		public final String doInBackground(Void... params) {
			try {
				HttpURLConnection con;
				this.url.toString();
				String.valueOf(this.timeout);
				// Reading Pulse.Defaults runs its static initializer.
				int defaultsValue = Pulse.Defaults.value;
				Calendar.getInstance().getTimeInMillis();

				con = (HttpURLConnection) this.url.openConnection();
				// Converts seconds to milliseconds, truncated: 0.2 becomes 200 and 2.5 becomes
				// 2500. The same value bounds both connecting and each read.
				int millis = (int)(this.timeout * 1000.0F);
				con.setConnectTimeout(millis);
				con.setReadTimeout(millis);

				// Returning null skips the network call. AsyncTask does not call onPostExecute for
				// a cancelled task, so the listener hears nothing from this path.
				if (this.isCancelled()) { return null; }

				int responseCode;
				try {
					// getResponseCode sends the request. Any exception here, including a timeout,
					// becomes an Error with code -2001 and the exception's message, so the outer
					// catch blocks never see failures from this step.
					responseCode = con.getResponseCode();
				} catch (Exception exception) {
					exception.getMessage();
					defaultsValue = Pulse.Defaults.value;

					this.error = new Error("Request", -2001, exception.getMessage());
					return null;
				}

				// Only 200 counts as success; other codes such as 204 fall through to an error.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					return this.readResponse(new InputStreamReader(con.getInputStream()));
				}
				con.disconnect();

				// A positive status becomes the error code, so 404 gives (Request:404). A code of
				// zero or less, such as the -1 getResponseCode returns for an invalid response,
				// becomes -1.
				this.error = new Error("Request", responseCode > 0 ? responseCode : -1,
					String.format("Server responded with an unexpected status code: %d", responseCode));
			} catch (SocketTimeoutException timeoutException) {
				// Once the task is cancelled no Error is set, because onPostExecute will not run
				// for it.
				if (!isCancelled()) {
					String msg = "The request took too long to complete.";
					timeoutException.getMessage();
					int defaultsValue = Pulse.Defaults.value;
					// Code -1001 with this message matches what RequestTimeout reports, and
					// LoggingResponseListener logs this code as REQUEST_TIMEOUT.
					error = new Error("Request", -1001, msg);
				}
			} catch (IOException ioException) {
				if (!isCancelled()) {
					String msg = "Error during request: " + ioException.getMessage();
					"Request: ".concat(msg);
					int defaultsValue = Pulse.Defaults.value;
					// Other I/O failures get code -1. The "Request was cancelled." exception from
					// readResponse lands in this catch but sets nothing, because the task is
					// cancelled by then.
					error = new Error("Request", -1, msg);
				}
			}
			return null;
		}

		@Override
		public final void onPostExecute(String s) {
			// A non-null string comes only from a 200 response, even when the body is empty, so an
			// empty body still counts as success.
			if (s != null) {
				this.listener.onResponse(s);
				return;
			}
			this.listener.onError(this.error);
		}

		@Override
		public final void onCancelled(String s) {

		}

		/**
		 * Reads the whole body into one string in chunks of 4096 chars. It checks for cancellation
		 * between chunks and closes the reader, and with it the connection's input stream, even on
		 * failure.
		 */
		public final String readResponse(InputStreamReader in) throws IOException {
			StringBuilder sb = new StringBuilder();
			BufferedReader reader = new BufferedReader(in);

			try {
				char[] buffer = new char[4096];

				while(true) {
					int bytesRead = reader.read(buffer, 0, buffer.length);
					if (bytesRead == -1) {
						break;
					}
					if (this.isCancelled()) {
						// Throwing stops the download part way; doInBackground catches the
						// exception as an IOException.
						throw new IOException("Request was cancelled.");
					}
					sb.append(buffer, 0, bytesRead);
				}
			} finally {
				reader.close();
			}

			return sb.toString();
		}

	}

	/**
	 * Receives either the response body or an Error for a request.
	 */
	public interface ResponseListener {
		void onResponse(String response);
		void onError(Error error);
	}

}
