// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here: only the members this app calls.
package com.google.firebase.remoteconfig

/** The keys whose values changed in a real-time update. */
class ConfigUpdate(val updatedKeys: Set<String>)
