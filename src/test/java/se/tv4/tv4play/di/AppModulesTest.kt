package se.tv4.tv4play.di

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModulesTest {

    // In the app, the startup provider of the work library does this before anything injects it.
    @Before
    fun initializeWorkManager() {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    }

    // Builds every definition of the modules the app loads at start, so one that can't be built fails.
    @Test
    fun everyDefinitionOfTheAppModulesCanBeBuilt() {
        koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appModules)
        }.checkModules()
    }
}
