/*
 * Holds a single mutable flag that PortabilityActivity reads and sets.
 */
package se.tv4.tv4play.ui.mobile.portability

import androidx.lifecycle.ViewModel

class PortabilityViewModel : ViewModel() {
    var startTracked: Boolean = false
}
