/*
 * Holds the process-wide session map, from which Session.shutdown removes entries by properties
 * token.
 */
package com.velnodex.admanagement;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionFactory {

    public static final ConcurrentHashMap sessions = new ConcurrentHashMap<>();

}
