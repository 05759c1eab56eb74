/*
 * Public interface with no declared members.
 */
package com.velmenix.pulse;

public abstract interface PulseCompanionAd
{
}
