/*
 * Asks the hosting CdpActivity to reload its launch parameters when a returned activity result
 * carries code -99.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class CdpActivityResultListener(val fragment: CdpFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code is ignored. The cast below throws if the fragment is not hosted by
        // a CdpActivity.
        if (result.resultCode == -99) {
            (fragment.requireActivity() as CdpActivity).loadLaunchParams()
        }
    }
}
