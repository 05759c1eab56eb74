package com.velnodex.admanagement;

/**
 * Ad break event handler.
 */
public interface AdBreakEventHandler
{
}
