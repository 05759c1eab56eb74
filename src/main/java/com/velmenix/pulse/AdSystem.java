/*
 * Has no members; Ad creates a fresh instance as the default value of its adSystem field.
 */
package com.velmenix.pulse;

public class AdSystem {
}
