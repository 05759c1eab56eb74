/*
 * Empty interface declaring no methods; HttpConnectionFactoryImpl implements it.
 */
package com.velnodex.admanagement.net;

public interface HttpConnectionFactory {
}
