package com.velmenix.pulse;

/**
 * Declares no members of its own.
 */
public class StaticResource implements Resource {
}
