/*
 * Declares an empty interface with no methods.
 */
package com.velnodex.admanagement;

public interface VerificationEventHandler
{
}
