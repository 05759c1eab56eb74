/*
 * Final, empty class implementing ResponseHandler; it adds no fields or methods.
 */
package com.velnodex.admanagement.net;

public final class ProxyResponseHandler implements ResponseHandler {

}
