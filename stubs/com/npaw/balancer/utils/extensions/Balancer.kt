// Stand-in for the NPAW (Youbora) analytics SDK (com.npaw), which is not served here: only the members this app calls.
package com.npaw.balancer.utils.extensions

import com.npaw.shared.extensions.Log
import com.npaw.shared.extensions.Logger

val Log.balancer: Logger get() = Logger("Balancer")
