/*
 * Performs one HTTP(S) GET and turns every outcome into an HttpResponse rather than an exception.
 * get checks the URL with toUrl and opens the connection, using the request's timeout for both
 * connect and read. It asks for gzip, adds the request's headers, and wraps the status, headers
 * and body stream. failed maps network errors to error codes. execute hands the response to a
 * listener on the calling thread; send does the same on a shared thread pool. toUri applies
 * toUrl's http(s) check before building a URI.
 */
package com.velnodex.admanagement.net;

import com.velnodex.admanagement.Constant;
import com.velnodex.admanagement.Event;
import com.velnodex.admanagement.EventListener;
import com.velnodex.admanagement.util.YoLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP GET over HttpURLConnection; the listener receives an {@link Event} whose payload is the
 * {@link HttpResponse}. execute runs on the calling thread, send on a background thread.
 */
public final class HttpConnection
{
    /**
     * A cached pool reuses idle threads and makes a new one when none is free.
     */
    private static final ExecutorService requestExecutor = Executors.newCachedThreadPool();

    private HttpConnection()
    {
    }

    public static void send(final HttpRequest request, final EventListener listener)
    {
        requestExecutor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                execute(request, listener);
            }
        });
    }

    public static void execute(HttpRequest request, EventListener listener)
    {
        listener.onEvent(new Event(get(request)));
    }

    public static HttpResponse get(HttpRequest request)
    {
        URL url = toUrl(request.url);
        if (url == null)
        {
            // Null input and anything other than http or https end here, without a connection.
            return new HttpResponse(Constant.ResponseErrorCode.ERR_MALFORMED_URL, 0, null);
        }
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) url.openConnection();
            // HttpURLConnection counts these timeouts in milliseconds; zero means wait without
            // limit.
            connection.setConnectTimeout(request.timeout);
            connection.setReadTimeout(request.timeout);
            connection.setRequestProperty("Accept-Encoding", "gzip");
            // Caller headers are set after Accept-Encoding, so a caller's own Accept-Encoding
            // replaces gzip.
            for (Iterator it = request.headers.entrySet().iterator(); it.hasNext(); )
            {
                Map.Entry header = (Map.Entry) it.next();
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            int status = connection.getResponseCode();
            // For 400 and above, the body is in the error stream; getInputStream would throw for
            // those codes.
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (body == null)
            {
                // getErrorStream can return null, for example when there is no error body, so an
                // empty stream is put in its place.
                body = new java.io.ByteArrayInputStream(new byte[0]);
            }
            // getURL gives the address after any redirects, so it can differ from request.url.
            return new HttpResponse(connection.getHeaderFields(), body, status,
                    connection.getResponseMessage(), connection.getURL().toString());
        }
        catch (UnknownHostException e)
        {
            // Both of these are IOExceptions, so they must be caught before the general clause to
            // get their own codes.
            return failed(request, Constant.ResponseErrorCode.ERR_UNRESOLVABLE_HOST, e);
        }
        catch (SocketTimeoutException e)
        {
            return failed(request, Constant.ResponseErrorCode.ERR_READ_TIMEOUT, e);
        }
        catch (IOException | RuntimeException e)
        {
            return failed(request, Constant.ResponseErrorCode.ERR_CONNECTION_FAILED, e);
        }
        finally
        {
            if (connection != null)
            {
                // Runs on success and on failure alike.
                connection.disconnect();
            }
        }
    }

    private static HttpResponse failed(HttpRequest request, Constant.ResponseErrorCode code, Exception e)
    {
        Constant.callerLocation();
        YoLog.logMessage("Request failed: " + request.url + ", " + e);
        HttpResponse response = new HttpResponse(code, 0, null);
        // Failed responses carry the URL that was requested.
        response.url = request.url;
        return response;
    }

    /**
     * @return the parsed http(s) URL, or null when the string is not one.
     */
    public static URL toUrl(String url)
    {
        if (url == null)
        {
            return null;
        }
        try
        {
            URL parsed = new URL(url);
            String protocol = parsed.getProtocol();
            // Other schemes, such as file or ftp, parse but give null.
            return ("http".equals(protocol) || "https".equals(protocol)) ? parsed : null;
        }
        catch (MalformedURLException e)
        {
            return null;
        }
    }

    public static URI toUri(String url)
    {
        // A string that URL accepts but URI rejects, such as one containing a space, still gives
        // null.
        if (toUrl(url) == null)
        {
            return null;
        }
        try
        {
            return new URI(url);
        }
        catch (URISyntaxException e)
        {
            return null;
        }
    }
}
