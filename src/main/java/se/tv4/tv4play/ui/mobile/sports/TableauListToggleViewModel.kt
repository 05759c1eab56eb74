/*
 * Holds the event list's display mode, starting at LIST, with a writable source and read-only
 * LiveData.
 */
package se.tv4.tv4play.ui.mobile.sports

import androidx.lifecycle.ViewModel
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

class TableauListToggleViewModel : ViewModel() {
    val modeState = MutableLiveState(ToggleButtonState.DEFAULT)
    val mode = modeState.liveData
}
