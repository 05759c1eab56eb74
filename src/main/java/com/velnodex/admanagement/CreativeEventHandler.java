package com.velnodex.admanagement;

/**
 * Common creative event handler.
 */
public interface CreativeEventHandler
{
}
