package se.tv4.nordicplayer;

public final class BuildConfig
{
}
