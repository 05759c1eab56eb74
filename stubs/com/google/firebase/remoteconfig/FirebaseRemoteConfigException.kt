// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here: only the members this app calls.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

class FirebaseRemoteConfigException(message: String) : FirebaseException(message)
