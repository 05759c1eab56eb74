package se.zenravel.mobileanalytics.framework;

public final class BuildConfig
{
}
