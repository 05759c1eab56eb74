package com.velmenix.pulse;

/**
 * Extends PulseAd without adding members, so it inherits only the Variant enum.
 */
public abstract interface PulseVideoAd 
	extends PulseAd
{
}
