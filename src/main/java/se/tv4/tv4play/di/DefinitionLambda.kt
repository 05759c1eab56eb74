/*
 * Chooses, by the integer fixed at construction, one of several two-argument behaviours and runs
 * it on each call. Most branches are Koin definition bodies that take a Scope and a
 * ParametersHolder and build a view model, launcher or manager. Other branches are
 * coroutine-context fold steps, serializer lookups for parametrised classes, or a fragment
 * transaction step. Each instance always takes the same branch, so callers must pass arguments of
 * the types that branch casts to.
 */
package se.tv4.tv4play.di

import android.content.Context
import androidx.fragment.app.FragmentTransaction
import app.callbacks.DateFormatSupplier
import se.tv4.tv4play.app.startup.WarmupHandler
import di.ScopeServiceProvider
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import se.tv4.nordicplayer.util.DecoderWarmup
import se.tv4.tv4play.api.clientgateway.ChildProfilesConfigurationApi
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.featuretoggle.FeatureToggleCache
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.NotificationStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.app.startup.AppLifecycleJobLauncher
import se.tv4.tv4play.app.startup.AppLifecyclePostSplashJobLauncher
import se.tv4.tv4play.app.startup.TrackingInitializer
import se.tv4.tv4play.di.activities.PlayerModule
import se.tv4.tv4play.di.activities.StartupModule
import se.tv4.tv4play.di.activities.TvPlayerModule
import se.tv4.tv4play.di.consent.ConsentModule
import se.tv4.tv4play.di.consent.ProfileModule
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.ads.PollAdvertisingSettingsAction
import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.services.consent.impl.OneTrustConsentManagerImpl
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.consent.OneTrustConsentViewModel
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.startup.SplashViewModel
import se.tv4.tv4play.ui.mobile.player.endscreen.CountDownViewModel
import se.tv4.tv4play.ui.mobile.web.ChromeTabsLauncher
import se.tv4.tv4play.ui.tv.player.endscreen.TvCountDownViewModel
import se.tv4.tv4play.ui.tv.player.endscreen.TvNextClipFragment
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4play.ui.tv.profile.add.ProfilesAddViewModel
import se.tv4.tv4play.ui.tv.profile.edit.ProfilesEditViewModel

/**
 * Shared two-argument lambda: Koin definitions, coroutine context folds,
 * serializer cache factories and a fragment container setup, selected by [src].
 */
class DefinitionLambda(val src: Int) : Function2<Any?, Any?, Any?> {
  /**
   * Each branch casts p1 and p2 with `as`, so arguments of the wrong type throw ClassCastException
   * before any work is done. The value of the branch's last expression is returned: a new object
   * for definition branches, an accumulator for fold branches, or Unit.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Branches match src exactly; every value not listed from 0 to 19, such as 20 or -1, falls
    // into the fragment branch at the end.
    return when (src) {
      // Branches 0 and 1 use neither the scope nor the parameters, so each call returns a fresh
      // instance with no dependencies.
      0 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = PlayerModule.module
        CountDownViewModel()
      }
      1 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = PlayerModule.module
        PlayerLauncher()
      }
      13 ->   {
        // Fold predicate seeded with false: once any element is a CopyableThreadContextElement the
        // result stays true, so folding [Job, copyable, dispatcher] gives false, true, true.
        var hasCopyable: Boolean = p1 as Boolean
        var element: CoroutineContext.Element = p2 as CoroutineContext.Element
        hasCopyable || element is CopyableThreadContextElement<*>
      }
      14 ->   {
        var acc: CoroutineContext = p1 as CoroutineContext
        var element: CoroutineContext.Element = p2 as CoroutineContext.Element
        // Copyable elements are added as copyForChild() results, so the folded context holds a
        // child copy rather than the parent's instance. plus() replaces any earlier element with
        // the same key.
        if (element is CopyableThreadContextElement<*>) {
          acc.plus(element.copyForChild())
        } else {
          acc.plus(element)
        }
      }
      15 ->   {
        var first: Any? = p1
        var second: Any? = p2
        // Uses equals(), so two equal strings compare true and null == null is true.
        first == second
      }
      16 ->   {
        var count: Int = p1 as Int
        var element: CoroutineContext.Element = p2 as CoroutineContext.Element
        // Counts elements while ignoring them: folding a three-element context from 0 yields 3.
        count.plus(1)
      }
      2 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = StartupModule.module
        // Only the application-level context is kept, and it goes solely to the
        // ContextStateProvider below.
        val applicationContext: Context = (scope.b(null, Context::class, null) as Context).getApplicationContext()
        val decoderWarmup: DecoderWarmup = DecoderWarmup()
        // Arguments are positional and must keep the constructor's order; TrackingManager and
        // UserStore are requested twice, once for TrackingInitializer and once for the launcher
        // itself.
        AppLifecycleJobLauncher(scope.b(null, CrashLogger::class, null), TrackingInitializer(scope.b(null, TrackingManager::class, null), scope.b(null, UserStore::class, null), scope.b(null, NotificationStore::class, null), ContextStateProvider(applicationContext, 1)), scope.b(null, TrackingManager::class, null), WarmupHandler(decoderWarmup, 6), DateFormatSupplier(10), scope.b(null, UserStore::class, null))
      }
      3 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = StartupModule.module
        // CoroutineScope adds its own Job because the context has none, so work launched on it is
        // cancelled only through this scope, not by a caller's.
        val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
        AppLifecyclePostSplashJobLauncher(ioScope, scope.b(null, PollAdvertisingSettingsAction::class, null), scope.b(null, FeatureToggleCache::class, null), scope.b(null, TrackingManager::class, null), DateFormatSupplier(9))
      }
      4 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = StartupModule.module
        // Like branch 3, this gets a new IO scope on every call; the current scope itself is also
        // handed over inside a ScopeServiceProvider.
        SplashViewModel(scope.b(null, LoadRemoteConfigAction::class, null), scope.b(null, RemoteConfigCache::class, null), scope.b(null, OneTrustConsentManager::class, null), CoroutineScope(Dispatchers.IO), ScopeServiceProvider(scope, 2))
      }
      5 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = TvPlayerModule.module
        TvCountDownViewModel()
      }
      6 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = TvPlayerModule.module
        TvPlayerLauncher()
      }
      7 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = ConsentModule.module
        // The consent manager is built from the resolved Context, and branch 8 asks for it again
        // through the OneTrustConsentManager type.
        OneTrustConsentManagerImpl(scope.b(null, Context::class, null))
      }
      8 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = ConsentModule.module
        OneTrustConsentViewModel(scope.b(null, OneTrustConsentManager::class, null), scope.b(null, TrackingManager::class, null))
      }
      9 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = ProfileModule.module
        ProfilesViewModel(scope.b(null, UserApi::class, null), scope.b(null, AuthService::class, null), scope.b(null, UserStore::class, null), scope.b(null, ChildProfilesConfigurationApi::class, null), scope.b(null, TrackingManager::class, null))
      }
      10 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = ProfileModule.module
        ProfilesAddViewModel(scope.b(null, UserStore::class, null))
      }
      11 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = ProfileModule.module
        ProfilesEditViewModel()
      }
      12 ->   {
        var scope: Scope = p1 as Scope
        var it: ParametersHolder = p2 as ParametersHolder
        var currentModule: Module = WebModule.module
        ChromeTabsLauncher()
      }
      17 ->   {
        var clazz: KClass<Any> = p1 as KClass<Any>
        var types: List<KType> = p2 as List<KType>
        // failOnMissing is true, and the `!!` throws NullPointerException if no serializer list
        // comes back for the type arguments.
        val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
        // Returns null when the class offers no parametrised serializer for these arguments.
        clazz.parametrizedSerializerOrNull(serializers, kotlinx.serialization.a_2(0, types))
      }
      18 ->   {
        var clazz: KClass<Any> = p1 as KClass<Any>
        var types: List<KType> = p2 as List<KType>
        val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
        // Same lookup as branch 17 but wrapped as nullable; the safe call keeps null when nothing
        // is found instead of wrapping it.
        clazz.parametrizedSerializerOrNull(serializers, kotlinx.serialization.a_2(1, types))?.nullable
      }
      19 ->   {
        // Both strings are ignored and Unit is returned.
        var it: String = p1 as String
        var other: String = p2 as String
        Unit
      }
      else -> {
        var transaction: FragmentTransaction = p1 as FragmentTransaction
        var containerId: Int = p2 as Int
        // A new TvNextClipFragment is created on every call, so repeated calls add more than one
        // fragment to the container.
        val player: TvNextClipFragment = TvNextClipFragment()
        // add() only records the operation; the caller owns the transaction and must commit it for
        // the fragment to appear.
        transaction.add(containerId, player)
        Unit
      }
    }
  }
}
