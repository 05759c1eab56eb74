/*
 * Declares a public class that has no fields or methods.
 */
package com.velmenix.pulse;

public class UniversalAdId {
}
