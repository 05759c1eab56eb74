/*
 * Empty interface with no members; ProxyResponseHandler implements it.
 */
package com.velnodex.admanagement.net;

public interface ResponseHandler {
}
