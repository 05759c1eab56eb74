/*
 * Extends PulseAd without adding members, so it inherits only the Variant enum.
 */
package com.velmenix.pulse;

public abstract interface PulsePauseAd
  extends PulseAd
{
}
