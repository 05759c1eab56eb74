// Stand-in for the Nielsen App SDK (com.nielsen.app.sdk), which is not served here: only the members this app calls.
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

public class AppSdk {
    public AppSdk(Context context, JSONObject appInfo, IAppNotifier notifier) {
    }

    public void play(JSONObject channelInfo) {
    }

    public void loadMetadata(JSONObject metadata) {
    }

    public void setPlayheadPosition(long positionSeconds) {
    }

    public void stop() {
    }

    public void end() {
    }
}
