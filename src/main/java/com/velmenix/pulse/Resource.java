package com.velmenix.pulse;

/**
 * A creative resource (HTML, iframe or static) of a nonlinear or companion ad.
 */
public interface Resource {
}
