/*
 * Declares an empty, package-private final class without fields or methods.
 */
package com.velmenix.pulse;

final class PulseAdErrorMap {

}
