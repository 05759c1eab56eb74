/*
 * Class implementing both ad-break interfaces, with an empty nested Callback.
 */
package com.velmenix.pulse;

final class PulseAdBreakImpl implements PulseAdBreak, InternalAdBreak {
    public interface Callback {
    }
}
