package com.velnodex.admanagement.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
