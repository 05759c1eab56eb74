// Stand-in for the Nielsen App SDK (com.nielsen.app.sdk), which is not served here: only the members this app calls.
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}
