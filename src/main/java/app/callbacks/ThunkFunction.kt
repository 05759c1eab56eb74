/*
 * Defers small pieces of work as zero-argument functions: each instance holds one captured object
 * and a number, and each call to invoke chooses a branch by that number, casts the object to the
 * type that branch expects and runs it. The work ranges from running click and load-more callbacks
 * to reading dimensions, parsing hex colours, building serial descriptors and creating view-model
 * factories, API clients and DRM errors. Nothing is cached between calls, so every invocation
 * repeats the work.
 */
package app.callbacks

import android.graphics.Color
import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.media3.exoplayer.offline.DownloadCursor
import androidx.navigation.Navigation
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.lansano.otpublishers.headless.UI.fragment.j
import com.lansano.otpublishers.headless.UI.fragment.n
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl
import kotlin.reflect.KType
import org.koin.core.parameter.parametersOf
import se.tv4.nordicplayer.ads.vmap.VmapAdsProvider
import se.tv4.nordicplayer.service.VideoServiceImpl
import se.tv4.nordicplayer.service.api.StreamInfoApi
import se.tv4.nordicplayer.service.offline.OfflineAnalytics
import se.tv4.nordicplayer.service.offline.provider.DownloadProvider
import se.tv4.nordicplayer.service.offline.service.DownloadService
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigCacheImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.services.offline.impl.OfflineAnalyticsManagerImpl
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.common.startup.SplashActivity
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgSportsCard
import se.tv4.tv4play.ui.mobile.cdp.CdpFragmentAction
import se.tv4.tv4play.ui.mobile.discover.entry.DiscoverEntryFragment
import se.tv4.tv4play.ui.mobile.myaccount.login.NotLoggedInFragment
import se.tv4.tv4play.ui.mobile.search.simple.SearchSimpleItemsAdapter
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem
import se.tv4.tv4play.ui.tv.sports.adapters.TvSportsTableauAdapter
import timber.log.Timber

/** Runs one of several captured callbacks on [target], selected by [kind]. */
@OptIn(InternalSerializationApi::class)
class ThunkFunction(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The number decides how the captured object is cast, so a target of the wrong type for
        // its number fails with ClassCastException. Any number outside 0 to 27, negatives
        // included, falls through to the last branch.
        when (this.kind) {
            0 -> {
                (this.target as TV4ProgramListItem).onClick?.invoke()
                // Branches that only run a callback return Unit so that invoke still has a value
                // to give back. A null onClick is skipped without error.
                return Unit
            }
            1 -> {
                (this.target as TV4SportEventListItem).onClick?.invoke()
                return Unit
            }
            // The returned size is in whole pixels, resolved through the resources of the view
            // holder's root view.
            2 -> return (this.target as TvSportsTableauAdapter.ExpandButtonViewHolder).binding.root.context.resources.getDimensionPixelSize(2131166638)
            // A null or blank hex string yields null instead of a colour. Otherwise
            // Color.parseColor gives a packed ARGB int, so "#FF0000" becomes opaque red, and a
            // string it cannot read makes it throw IllegalArgumentException.
            3 -> return (this.target as ImageWithMeta).hexColor?.ifBlank { null }?.let {
                Color.parseColor(it)
            }
            // Applies the same null, blank and parse rules as the image colour branch, here to the
            // panel's own hex string.
            4 -> return (this.target as ThemePanel).hexColor?.ifBlank { null }?.let {
                Color.parseColor(it)
            }
            5 -> return (this.target as Tv4EpgSportsCard).binding.root.context.resources.getDimensionPixelSize(2131166687)
            6 -> return (this.target as com.lansano.otpublishers.headless.UI.fragment.c).run {
                com.lansano.otpublishers.headless.UI.viewmodel.a_2.a_3(requireActivity().application, F0)
            }
            7 -> return com.lansano.otpublishers.headless.UI.viewmodel.b.a_2((this.target as j).requireActivity().application)
            8 -> return com.lansano.otpublishers.headless.UI.viewmodel.VendorListViewModel.Factory((this.target as n).requireActivity().application)
            9 -> return (this.target as PushManager).h()
            10 -> return UAirship.b()
            11 -> return Navigation.b((this.target as DiscoverEntryFragment).requireActivity())
            12 -> return Navigation.b((this.target as NotLoggedInFragment).requireActivity())
            // Builds a descriptor of open polymorphic kind whose contents come from a
            // UnaryThunkFunction with kind 10, then ties it to the serializer's base class through
            // withContext.
            13 -> return (this.target as PolymorphicSerializer<*>).let {
                buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, builder = UnaryThunkFunction(it, 10)).withContext(it.baseClass)
            }
            // Reads only the first element of the list, so an empty list throws
            // IndexOutOfBoundsException.
            14 -> return ((this.target as ArrayList<*>)[0] as KType).classifier
            15 -> return (this.target as SerialDescriptorImpl).run {
                // The hash is computed only from the descriptors of the type parameters.
                hashCodeImpl(typeParametersDescriptors)
            }
            // Builds an object-kind descriptor named "kotlin.Unit", with its contents supplied by
            // a UnaryThunkFunction with kind 12 over the captured object serializer.
            16 -> return buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, builder = UnaryThunkFunction(this.target as ObjectSerializer<*>, 12))
            17 -> {
                (this.target as SearchSimpleItemsAdapter).onLoadMore?.invoke()
                return Unit
            }
            18 -> return (this.target as VmapAdsProvider).run {
                // The ad tag URI is turned into a string before it is passed to the ads loader
                // provider.
                adsLoaderProvider.getAdsLoader(getAdTagUri().toString())
            }
            19 -> return (this.target as ExoMediaDrm.KeyRequest).run {
                // Wraps the key request in a DataSpec that POSTs the request data to the license
                // server URL. The exception carries an empty response URI, no headers and zero
                // bytes loaded.
                MediaDrmCallbackException(DataSpec.Builder().setUri(Uri.parse(licenseServerUrl)).setHttpMethod(DataSpec.HTTP_METHOD_POST).setHttpBody(data).build(), Uri.EMPTY, emptyMap(), 0L, Exception("license used"))
            }
            // Returns the captured exception unchanged, cast to its type.
            20 -> return this.target as MediaDrmCallbackException
            21 -> return (this.target as VideoServiceImpl).retrofit.create(StreamInfoApi::class.java)
            // Each call moves the cursor forward one row and returns it, or returns null once no
            // rows are left, so calling this repeatedly walks the downloads in order.
            22 -> return (this.target as DownloadCursor).let { if (it.moveToNext()) it else null }
            23 -> return DownloadProvider.getDownloadManager(this.target as DownloadService)
            24 -> return (this.target as RemoteConfigCacheImpl).run {
                // Logs the uninitialised state before falling back, so the fallback shows up in
                // logs every time this branch runs.
                Timber.m(Exception("Firebase remote config not initialized"), "Use local remote config defaults")
                // The defaults are parsed from XML with the context and then passed through the
                // cache's mapper.
                mapper.map(DefaultsXmlParser.a(context)!!)
            }
            25 -> return (this.target as OfflineAnalyticsManagerImpl).run {
                OfflineAnalytics(application)
            }
            26 -> {
                (this.target as ChannelsTableauViewModel).run {
                    // The EPG is loaded only when both a channel id and a date are selected; if
                    // either is null, nothing happens.
                    selectedChannelId?.let { channelId -> selectedDate?.let { date -> loadEpgForChannelOnDate(channelId, date) } }
                }
                return Unit
            }
            27 -> {
                (this.target as CdpFragmentAction).invoke()
                return Unit
            }
            else -> return parametersOf(this.target as SplashActivity)
        }
    }
}
