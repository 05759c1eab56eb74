/*
 * Carries a session's state code and state when initialisation fails.
 */
package se.tv4.nordicplayer.ads.velnodex

import com.velnodex.admanagement.Session

class VelnodexInitException(val errorCode: Int, val state: Session.SessionState?) :
    Exception("Velnodex init failed: $state")
