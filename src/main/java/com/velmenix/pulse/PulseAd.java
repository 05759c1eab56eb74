/*
 * Public ad interface that declares a Variant enum with normal and sponsor variants.
 */
package com.velmenix.pulse;

public abstract interface PulseAd
{
	public static enum Variant
	{
		VARIANT_NORMAL, VARIANT_SPONSOR;
	}
}
