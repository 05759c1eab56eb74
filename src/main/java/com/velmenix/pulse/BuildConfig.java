package com.velmenix.pulse;

public final class BuildConfig {
}
