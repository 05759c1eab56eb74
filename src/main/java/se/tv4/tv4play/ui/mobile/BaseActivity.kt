/*
 * Base for activities that lazily builds a picture-in-picture manager when the device supports it
 * and tracks whether the activity is being recreated by a configuration change. orientationChanged
 * is set from isChangingConfigurations in onPause, written to the saved state, restored in
 * onCreate and cleared in onPostResume, so subclasses read it as true from recreation until
 * resume.
 */
package se.tv4.tv4play.ui.mobile

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import se.tv4.tv4play.ui.mobile.pip.PipManager
import se.tv4.tv4play.ui.mobile.pip.PipManagerImpl

abstract class BaseActivity : AppCompatActivity() {

    val pipManager: Lazy<PipManager?> = lazy {
        // PiP is supported from API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            PipManagerImpl(this)
        } else {
            null
        }
    }

    var orientationChanged = false

    final override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            orientationChanged = savedInstanceState.getBoolean(ORIENTATION_CHANGED_KEY, false)
        }
    }

    override fun onPause() {
        super.onPause()
        orientationChanged = isChangingConfigurations
    }

    final override fun onPostResume() {
        super.onPostResume()
        orientationChanged = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ORIENTATION_CHANGED_KEY, orientationChanged)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Reading value builds the manager on first start, so sendCloseAction runs on every start
        // wherever picture-in-picture is available.
        pipManager.value?.sendCloseAction()
    }

    private companion object {
        const val ORIENTATION_CHANGED_KEY = "ORIENTATION_CHANGED_KEY"
    }
}
