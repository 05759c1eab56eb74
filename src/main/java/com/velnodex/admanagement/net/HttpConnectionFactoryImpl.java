/*
 * Empty class implementing HttpConnectionFactory, adding no fields or methods.
 */
package com.velnodex.admanagement.net;

public class HttpConnectionFactoryImpl implements HttpConnectionFactory {
}
