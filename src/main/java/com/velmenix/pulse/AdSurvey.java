/*
 * A class with no members, so its instances carry no state.
 */
package com.velmenix.pulse;

public class AdSurvey {
}
