/*
 * Public interface with an empty body.
 */
package com.velmenix.pulse;

public interface PulseSession {
}
