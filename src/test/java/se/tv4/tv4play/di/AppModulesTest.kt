package se.tv4.tv4play.di

import android.app.Activity
import android.app.Application
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.test.check.checkModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.tv4play.ui.mobile.navigation.ActivityNavigator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModulesTest {

    // In the app, the startup provider of the work library does this before anything injects it.
    @Before
    fun initializeWorkManager() {
        // An earlier test of the same run may have done so already.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        }
    }

    // In the app, TV4Application does this before Koin starts.
    @Before
    fun initializeFirebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    // On a device the system sets the Android id, which the TV activation reads.
    @Before
    fun setAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    // Builds every definition of the modules the app loads at start, so one that can't be built fails.
    @Test
    fun everyDefinitionOfTheAppModulesCanBeBuilt() {
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appModules)
        }.checkModules {
            // The navigator is built around the activity that asks for it.
            withParameter<ActivityNavigator> { Robolectric.buildActivity(Activity::class.java).get() }
            // Koin hands each view model the saved state of the screen that asks for it.
            withInstance(SavedStateHandle())
        }
    }
}
