package com.velnodex.admanagement.internal;

/**
 * Receives each response fetched by a {@link UrlPoller}: HTTP status, body and the poll interval (s)
 * the server asked for.
 */
public interface PayloadConsumer
{
    void onPayload(int status, byte[] body, int pollInterval);
}
