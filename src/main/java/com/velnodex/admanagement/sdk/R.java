package com.velnodex.admanagement.sdk;

public final class R {
}
