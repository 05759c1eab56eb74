package se.tv4.tv4play.di

import android.app.Activity
import org.koin.dsl.module
import se.tv4.tv4play.ui.mobile.navigation.NavigatorFactory

object NavigatorModule {
    val module = module {
        single<NavigatorFactory> { NavigatorProvider(this, 0) }
        // Built per caller around the activity it is given: inject { parametersOf(activity) }.
        factory { (activity: Activity) -> get<NavigatorFactory>().createNavigator(activity) }
    }
}
