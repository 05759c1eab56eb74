/*
 * Bundles many small one-argument functions into one Function1, and invoke picks a branch by the
 * index fixed at construction. Cases 0 to 4 take a Koin Module and add definitions to it. Each
 * definition is built from a BeanDefinition on ScopeRegistry.e with a DefinitionProvider numbered
 * from 2 through 12. Cases 5 and 6 hand a RequestState to mapData together with a new dispatcher
 * for case 7 or 8, which keep only program assets or only clips from a favorites list. The other
 * cases cast their argument and return a property of it, a narrowed cast, a serializer lookup, a
 * DeviceManager result, a constant, the argument itself or Unit. No state is shared between calls,
 * and the only field is the immutable case index.
 */
package se.tv4.tv4play.di

import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.media3.exoplayer.offline.DownloadCursor
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersCacheKt
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.PlatformKt
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import se.tv4.cc3.device.DeviceManager
import se.tv4.cc3.dto.Device
import se.tv4.nordicplayer.analytics.nielsen.`NielsenAnalyticsProvider$trackVodPlayheadUpdates$PositionData`
import se.tv4.nordicplayer.ui.ScrubEvent
import se.tv4.nordicplayer.ui.buttonCornerRadius
import se.tv4.tv4play.app.startup.AppLifecycleJobLauncher
import se.tv4.tv4play.app.startup.AppLifecyclePostSplashJobLauncher
import se.tv4.tv4play.di.activities.StartupModule
import se.tv4.tv4play.di.activities.TvPlayerModule
import se.tv4.tv4play.di.consent.ConsentModule
import se.tv4.tv4play.di.consent.ProfileModule
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.mapData
import se.tv4.tv4play.ui.common.channels.ChannelMoreInfoConfig
import se.tv4.tv4play.ui.common.consent.OneTrustConsentViewModel
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.startup.SplashViewModel
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.Tv4BasicChannelCard
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgChannelCard
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgSportsCard
import se.tv4.tv4play.ui.mobile.player.widgets.ChannelSelectorView
import se.tv4.tv4play.ui.mobile.web.ChromeTabsLauncher
import se.tv4.tv4play.ui.tv.player.endscreen.TvCountDownViewModel
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4play.ui.tv.profile.add.ProfilesAddViewModel
import se.tv4.tv4play.ui.tv.profile.edit.ProfilesEditViewModel

/**
 * Merged single-argument lambdas (Koin module declarations, list filters and small mappers),
 * selected by [caseIndex].
 */
class ModuleLambdaDispatcher(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each call casts p to the type its case expects, so a null or wrongly typed argument makes
     * the cast throw. Cases 14 and 15 are the exceptions because they accept null, and so are
     * cases 16 and 17, which never cast.
     */
    override fun invoke(p: Any?): Any? {
        // Indices 0 to 28 each have their own branch. Any other value, negative ones included,
        // falls to the else branch.
        return when (this.caseIndex) {
            0 -> {
                // Case 0 declares two singletons and one factory on the given Module and returns
                // Unit.
                val module: Module = p as Module
                val startupModule = StartupModule.module

                val provider = DefinitionProvider(2)
                val rootScope = ScopeRegistry.e
                // Kind.Singleton with a SingleInstanceFactory means Koin builds
                // AppLifecycleJobLauncher once and returns that same instance afterwards. The null
                // qualifier and the empty secondary type list mean it is looked up by its class
                // alone.
                val definition = BeanDefinition<Any?>(rootScope, AppLifecycleJobLauncher::class, null, provider, Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                module.a(factory)
                // The flag module.a is read once, after the first factory has been passed to
                // module.a. It is then reused for the second singleton, so both singletons are
                // treated the same way.
                val createdAtStart = module.a
                // Only singleton factories are passed to module.b, and only when the flag is set.
                // The factory-kind definitions in these blocks are not passed to module.b
                // directly.
                if (createdAtStart) {
                    module.b(factory)
                }
                KoinDefinition(module, factory)

                val definition2 = BeanDefinition<Any?>(rootScope, AppLifecyclePostSplashJobLauncher::class, null, DefinitionProvider(3), Kind.Singleton, emptyList())
                val factory2 = SingleInstanceFactory(definition2)
                module.a(factory2)
                if (createdAtStart) {
                    module.b(factory2)
                }
                KoinDefinition(module, factory2)

                // Kind.Factory with FactoryInstanceFactory means each resolution builds a new
                // SplashViewModel, so no instance is shared between callers.
                val definition3 = BeanDefinition<Any?>(rootScope, SplashViewModel::class, null, DefinitionProvider(4), Kind.Factory, emptyList())
                val factory3 = FactoryInstanceFactory(definition3)
                // The last definition goes through DefinitionRegistration.declareKoinDefinition,
                // with module and factory each passed twice, instead of the inline module.a call
                // that the earlier definitions use.
                DefinitionRegistration.declareKoinDefinition(module, factory3, module, factory3)

                Unit
            }
            1 -> {
                val module: Module = p as Module
                val tvPlayerModule = TvPlayerModule.module

                val provider = DefinitionProvider(5)
                val rootScope = ScopeRegistry.e
                // In case 1, TvCountDownViewModel is a factory and is never passed to module.b.
                // The TvPlayerLauncher singleton below can be.
                val definition = BeanDefinition<Any?>(rootScope, TvCountDownViewModel::class, null, provider, Kind.Factory, emptyList())
                val factory = FactoryInstanceFactory(definition)
                module.a(factory)
                KoinDefinition(module, factory)

                val definition2 = BeanDefinition<Any?>(rootScope, TvPlayerLauncher::class, null, DefinitionProvider(6), Kind.Singleton, emptyList())
                val factory2 = SingleInstanceFactory(definition2)
                module.a(factory2)
                // Unlike case 0, the flag is read at the check itself, because there is only one
                // singleton and so nothing to reuse.
                if (module.a) {
                    module.b(factory2)
                }
                KoinDefinition(module, factory2)

                Unit
            }
            2 -> {
                val module: Module = p as Module
                val consentModule = ConsentModule.module

                val provider = DefinitionProvider(7)
                val rootScope = ScopeRegistry.e
                // In case 2, OneTrustConsentManager is one shared instance, while each request for
                // OneTrustConsentViewModel builds a new one through the factory below.
                val definition = BeanDefinition<Any?>(rootScope, OneTrustConsentManager::class, null, provider, Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                module.a(factory)
                if (module.a) {
                    module.b(factory)
                }
                KoinDefinition(module, factory)

                val definition2 = BeanDefinition<Any?>(rootScope, OneTrustConsentViewModel::class, null, DefinitionProvider(8), Kind.Factory, emptyList())
                val factory2 = FactoryInstanceFactory(definition2)
                DefinitionRegistration.declareKoinDefinition(module, factory2, module, factory2)

                Unit
            }
            3 -> {
                val module: Module = p as Module
                val profileModule = ProfileModule.module

                val provider = DefinitionProvider(9)
                val rootScope = ScopeRegistry.e
                // Case 3 declares only factories, so no branch here reads the flag or calls
                // module.b.
                val definition = BeanDefinition<Any?>(rootScope, ProfilesViewModel::class, null, provider, Kind.Factory, emptyList())
                val factory = FactoryInstanceFactory(definition)
                module.a(factory)
                KoinDefinition(module, factory)

                val definition2 = BeanDefinition<Any?>(rootScope, ProfilesAddViewModel::class, null, DefinitionProvider(10), Kind.Factory, emptyList())
                val factory2 = FactoryInstanceFactory(definition2)
                module.a(factory2)
                KoinDefinition(module, factory2)

                val definition3 = BeanDefinition<Any?>(rootScope, ProfilesEditViewModel::class, null, DefinitionProvider(11), Kind.Factory, emptyList())
                val factory3 = FactoryInstanceFactory(definition3)
                DefinitionRegistration.declareKoinDefinition(module, factory3, module, factory3)

                Unit
            }
            4 -> {
                val module: Module = p as Module
                val webModule = WebModule.module

                val provider = DefinitionProvider(12)
                val rootScope = ScopeRegistry.e
                // Case 4 declares a single singleton, ChromeTabsLauncher, following the same
                // pattern as the singletons above.
                val definition = BeanDefinition<Any?>(rootScope, ChromeTabsLauncher::class, null, provider, Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                module.a(factory)
                if (module.a) {
                    module.b(factory)
                }
                KoinDefinition(module, factory)

                Unit
            }
            5 -> {
                // Case 5 passes the request state to mapData with a new case-7 dispatcher, which
                // keeps only the ProgramAsset entries of a favorites list. Whatever mapData
                // returns is returned unchanged.
                mapData(p as RequestState<*>, ModuleLambdaDispatcher(7))
            }
            6 -> {
                // Case 6 works like case 5 but uses case 8, which keeps only the Clip entries.
                mapData(p as RequestState<*>, ModuleLambdaDispatcher(8))
            }
            7 -> {
                // The list's elements are not checked by this cast; the as? below drops any
                // element, null included, that is not a ProgramAsset. For example, [ProgramAsset
                // A, Clip B, ProgramAsset C] yields [A, C] in the same order, and an empty list
                // yields an empty ArrayList.
                val list = p as List<FavoriteAsset>
                val programAssets = ArrayList<ProgramAsset>()
                for (asset in list) {
                    val programAsset = asset as? ProgramAsset
                    if (programAsset != null) {
                        programAssets.add(programAsset)
                    }
                }
                programAssets
            }
            8 -> {
                // This mirrors case 7 for Clip, so [ProgramAsset A, Clip B] yields [B]. A favorite
                // that is neither type is dropped by both cases.
                val list = p as List<FavoriteAsset>
                val clips = ArrayList<Clip>()
                for (asset in list) {
                    val clip = asset as? Clip
                    if (clip != null) {
                        clips.add(clip)
                    }
                }
                clips
            }
            9 -> {
                // Cases 9 to 12 require a Boolean, read a static value from a card class and
                // return Unit. The value is not returned, but a wrong argument type still makes
                // the cast throw.
                p as Boolean
                val flags = TV4BasicDescriptionCard.DEFAULT_FLAGS
                Unit
            }
            10 -> {
                p as Boolean
                val instance = TV4FullDescriptionCard.INSTANCE
                Unit
            }
            11 -> {
                p as Boolean
                val duration = Tv4BasicChannelCard.duration
                Unit
            }
            12 -> {
                p as Boolean
                val flags = Tv4EpgChannelCard.DEFAULT_FLAGS
                Unit
            }
            13 -> {
                // Case 13 follows the same pattern as cases 9 to 12 but requires a View instead of
                // a Boolean.
                p as View
                val flags = Tv4EpgSportsCard.DEFAULT_FLAGS
                Unit
            }
            14 -> {
                // A nullable cast is followed by a safe cast. Null, or any element that is not a
                // CoroutineDispatcher, gives null; otherwise the same element is returned.
                val element = p as CoroutineContext.Element?
                element as? CoroutineDispatcher
            }
            15 -> {
                // ExecutorCoroutineDispatcher extends CoroutineDispatcher, so an element that
                // passes here also passes case 14, but not the other way round.
                val element = p as CoroutineContext.Element?
                element as? ExecutorCoroutineDispatcher
            }
            16 -> {
                // Returns 300 as a Long for any argument, including null.
                300L
            }
            17 -> {
                // Returns the argument unchanged.
                p
            }
            18 -> {
                // Case 18 tries SerializersKt.b on the class first. Only when that gives null does
                // it check PlatformKt.c, building a PolymorphicSerializer if that returns true and
                // returning null otherwise.
                val kClass = p as KClass<Any>
                val cache = SerializersCacheKt.a
                SerializersKt.b(kClass)
                    ?: if (PlatformKt.c(kClass)) PolymorphicSerializer(kClass) else null
            }
            19 -> {
                val kClass = p as KClass<Any>
                val cache = SerializersCacheKt.a
                // Uses the same lookup order as case 18, written with a mutable variable.
                var serializer: KSerializer<Any>? = SerializersKt.b(kClass)
                if (serializer == null) {
                    serializer = if (PlatformKt.c(kClass)) PolymorphicSerializer(kClass) else null
                }
                // A serializer that was found is passed to BuiltinSerializersKt.a and that result
                // is returned. When neither lookup finds one, null is returned without making the
                // call.
                if (serializer != null) BuiltinSerializersKt.a(serializer) else null
            }
            20 -> {
                // Case 20 only checks that the argument is a ClassSerialDescriptorBuilder and
                // returns Unit without adding anything to it.
                p as ClassSerialDescriptorBuilder
                Unit
            }
            21 -> {
                // Cases 21 and 22 differ only in the argument type they require,
                // ChannelMoreInfoConfig or String. Both read ChannelSelectorView.DEFAULT_INDEX and
                // return Unit.
                p as ChannelMoreInfoConfig
                val index = ChannelSelectorView.DEFAULT_INDEX
                Unit
            }
            22 -> {
                p as String
                val index = ChannelSelectorView.DEFAULT_INDEX
                Unit
            }
            23 -> {
                // Cases 23 and 24 both take a Pair and return whatever DeviceManager gives back,
                // through mapDevicePair and toDevice respectively.
                DeviceManager.mapDevicePair(p as Pair<*, *>)
            }
            24 -> {
                DeviceManager.toDevice(p as Pair<*, *>)
            }
            // Cases 25 to 27 each return one value taken from their argument: a playhead position
            // in milliseconds, a Device id, or the result of a0 on a DownloadCursor.
            25 -> {
                (p as `NielsenAnalyticsProvider$trackVodPlayheadUpdates$PositionData`).positionMillis
            }
            26 -> {
                (p as Device).id
            }
            27 -> {
                (p as DownloadCursor).a0()
            }
            28 -> {
                val scope = p as DrawScope
                val cornerRadius = buttonCornerRadius
                // Case 28 reads buttonCornerRadius, calls DrawScope.v0 on the scope with Color.e
                // and the fixed arguments shown, and returns Unit.
                DrawScope.v0(scope, Color.e, 0.0f, 0L, null, 0, 126)
                Unit
            }
            else -> {
                // Nothing is read from the event here; the cast alone decides whether the call
                // throws or returns Unit.
                p as ScrubEvent
                Unit
            }
        }
    }
}
