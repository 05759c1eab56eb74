package se.tv4.tv4playtab;

public final class BuildConfig {

}
