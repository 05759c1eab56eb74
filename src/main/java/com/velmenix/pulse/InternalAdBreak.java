package com.velmenix.pulse;

/**
 * The SDK-side view of an ad break; declares no methods of its own.
 */
interface InternalAdBreak {
}
