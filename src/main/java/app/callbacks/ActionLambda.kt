/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. Each instance holds a
 * target object and an integer kind. invoke picks a branch by kind, casts the target to the type
 * that branch expects, and applies the argument p1 to it. The branches cover list-item focus and
 * click forwarding, media track lookups, serial descriptor building, Koin setup and analytics
 * options. Three branches delegate to private helpers; the rest are inline, and the longest styles
 * a consent banner fragment from its loaded data.
 */
package app.callbacks

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.core.view.ViewCompat
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import androidx.mediarouter.media.MediaRouter
import ui.listeners.ViewClickDispatcher
import com.npaw.core.options.AnalyticsOptions
import com.lansano.otpublishers.headless.Internal.Helper.A_2
import com.lansano.otpublishers.headless.Internal.Helper.f0
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.h
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.UI.DataModels.a_2
import com.lansano.otpublishers.headless.UI.Helper.j
import com.lansano.otpublishers.headless.UI.extensions.e
import com.lansano.otpublishers.headless.UI.extensions.l
import com.urbanairship.PrivacyManager
import com.urbanairship.contacts.Contact
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.UtilsKt
import java.net.URL
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.text.StringsKt
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import se.tv4.cc3.device.DeviceManager
import se.tv4.nordicplayer.analytics.youbora.YouboraAnalyticsProvider
import se.tv4.nordicplayer.analytics.youbora.YouboraApiImpl
import se.tv4.nordicplayer.analytics.youbora.toYouboraException
import se.tv4.nordicplayer.config.DeviceType
import se.tv4.nordicplayer.config.PlayerSettings
import se.tv4.nordicplayer.ui.ScrubAnimation
import se.tv4.nordicplayer.ui.scrubTranslation
import se.tv4.nordicplayer.util.playerErrorFrom
import se.tv4.nordicplayer.video.UserTier
import se.tv4.tv4play.api.featuretoggle.impl.UnleashFeatureToggleCache
import se.tv4.tv4play.app.TV4Application
import se.tv4.tv4play.di.AccountModule
import se.tv4.tv4play.di.AdsModule
import se.tv4.tv4play.di.ApolloClientModule
import se.tv4.tv4play.di.BigScreenModules
import se.tv4.tv4play.di.BusEventModule
import se.tv4.tv4play.di.CategoriesModule
import se.tv4.tv4play.di.CdpModule
import se.tv4.tv4play.di.ChannelModule
import se.tv4.tv4play.di.ColorModule
import se.tv4.tv4play.di.ConfigurationModule
import se.tv4.tv4play.di.ContextMenuModule
import se.tv4.tv4play.di.ContinueWatchingModule
import se.tv4.tv4play.di.DeepLinkTransformModule
import se.tv4.tv4play.di.DeviceModule
import se.tv4.tv4play.di.DiscoverModule
import se.tv4.tv4play.di.DownloadEnabledModule
import se.tv4.tv4play.di.EndScreenModule
import se.tv4.tv4play.di.EngineeringModule
import se.tv4.tv4play.di.FallbackModule
import se.tv4.tv4play.di.FavoritesModule
import se.tv4.tv4play.di.GlobalSearchModule
import se.tv4.tv4play.di.GlobalStateModule
import se.tv4.tv4play.di.GsonModule
import se.tv4.tv4play.di.HelpersModule
import se.tv4.tv4play.di.HttpClientModule
import se.tv4.tv4play.di.ImagingModule
import se.tv4.tv4play.di.MainActivityModule
import se.tv4.tv4play.di.MainModule
import se.tv4.tv4play.di.MessageModule
import se.tv4.tv4play.di.MyListModule
import se.tv4.tv4play.di.NavigatorModule
import se.tv4.tv4play.di.NotificationsModule
import se.tv4.tv4play.di.PageModule
import se.tv4.tv4play.di.PanelModule
import se.tv4.tv4play.di.PollModule
import se.tv4.tv4play.di.PortabilityModule
import se.tv4.tv4play.di.PreferencesModule
import se.tv4.tv4play.di.RecommendationsModule
import se.tv4.tv4play.di.RenoModule
import se.tv4.tv4play.di.SearchModule
import se.tv4.tv4play.di.ServiceModule
import se.tv4.tv4play.di.ShowAllModule
import se.tv4.tv4play.di.TableauModule
import se.tv4.tv4play.di.TrackingModule
import se.tv4.tv4play.di.UseCaseModule
import se.tv4.tv4play.di.WorkManagerModule
import se.tv4.tv4play.di.activities.BottomNavigationModule
import se.tv4.tv4play.di.activities.ClipsModule
import se.tv4.tv4play.di.activities.OfflineModule
import se.tv4.tv4play.di.activities.PlayerModule
import se.tv4.tv4play.di.activities.StartupModule
import se.tv4.tv4play.di.activities.TvPlayerModule
import se.tv4.tv4play.di.consent.ConsentModule
import se.tv4.tv4play.di.consent.ProfileModule
import se.tv4.tv4play.services.account.impl.AuthServiceImpl
import se.tv4.tv4play.services.reno.RenoService
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.simple.SearchSimpleItemsAdapter
import se.tv4.tv4play.ui.mobile.search.tabs.SearchTabAdapter
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem
import timber.log.Timber
import se.tv4.tv4play.di.WebModule

/**
 * One instance stands for one callback. The pair (target, kind) fully decides what invoke does, so
 * the same class can be handed out wherever a (Any?) -> Any? is needed. A target whose runtime
 * type does not match what its kind expects fails with a ClassCastException only when invoke runs,
 * not at construction.
 */
class ActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Branch 25. p1 must be the KoinApplication being started and target the TV4Application.
     * Error-level Android logging and the application context are set first, then every module is
     * registered in one modules call.
     */
    private fun configureKoin(p1: Any?): Any {
        val application = p1 as KoinApplication
        val _this = target as TV4Application
        application.androidLogger(Level.ERROR)
        application.androidContext(_this)
        application.modules(
            ConfigurationModule.module,
            RecommendationsModule.module,
            ConsentModule.module,
            CategoriesModule.module,
            PageModule.module,
            DiscoverModule.module,
            PanelModule.module,
            MainModule.module,
            PreferencesModule.module,
            ServiceModule.module,
            ContinueWatchingModule.module,
            MainActivityModule.module,
            NavigatorModule.module,
            BottomNavigationModule.module,
            GsonModule.module,
            UseCaseModule.module,
            WorkManagerModule.module,
            ApolloClientModule.module,
            HttpClientModule.module,
            HelpersModule.module,
            StartupModule.module,
            BusEventModule.module,
            SearchModule.module,
            NotificationsModule.module,
            TvPlayerModule.module,
            PlayerModule.module,
            ImagingModule.module,
            FavoritesModule.module,
            *BigScreenModules.modules.toTypedArray(),
            GlobalSearchModule.module,
            ColorModule.module,
            AdsModule.module,
            AccountModule.module,
            TrackingModule.module,
            PortabilityModule.module,
            CdpModule.module,
            ClipsModule.module,
            ShowAllModule.module,
            PollModule.module,
            EngineeringModule.module,
            DeviceModule.module,
            WebModule.module,
            DeepLinkTransformModule.module,
            MessageModule.module,
            ContextMenuModule.module,
            ChannelModule.module,
            GlobalStateModule.module,
            ProfileModule.module,
            MyListModule.module,
            TableauModule.module,
            RenoModule.module,
            FallbackModule.module,
            EndScreenModule.module,
            DownloadEnabledModule.module,
            OfflineModule.module,
        )
        // Returns Unit so the Function1 result type stays uniform with the other side-effect
        // branches.
        return Unit
    }

    /**
     * Branch 26. p1 is ignored; the only effect is dropping the AuthServiceImpl's pending request
     * reference.
     */
    private fun clearPendingRequest(p1: Any?): Any {
        val _this = target as AuthServiceImpl
        _this.pendingRequest = null
        return Unit
    }

    /**
     * Branch 27. p1 must be the request builder being configured and target the RenoService. Two
     * name/value pairs, "client-name" and "client-version", are passed to UtilsKt.a with that
     * builder.
     */
    private fun addClientInfo(p1: Any?): Any {
        val builder = p1 as HttpRequestBuilder
        val _this = target as RenoService
        // Both values are read through .value when this branch runs, so they reflect the service's
        // state at the moment each request is built.
        UtilsKt.a(builder, "client-name", _this.clientIdentity.value.clientName())
        UtilsKt.a(builder, "client-version", _this.buildConfig.value.versionName)
        return Unit
    }

    /**
     * Every branch reads target once into t and casts it. A branch that needs no argument, such as
     * 0, 1 or 26, still accepts and ignores p1. Side-effect branches return Unit, while lookup
     * branches return the value they found.
     */
    override fun invoke(p1: Any?): Any? {
        val t = target
        return when (kind) {
            // Forwards to the list item's optional long-click callback; when onLongClick is null
            // nothing runs and Unit is still returned.
            0 -> {
                val _this = t as TV4ProgramListItem
                _this.onLongClick?.invoke()
                Unit
            }

            // Same shape as branch 0, but forwards to the sport event item's optional onFocus
            // callback.
            1 -> {
                val _this = t as TV4SportEventListItem
                _this.onFocus?.invoke()
                Unit
            }

            // Identity mapping: p1 is returned unchanged once it is known to be a PlayerSettings.
            // A null or differently typed argument throws at the cast.
            2 -> run {
                val it: PlayerSettings = p1 as PlayerSettings
                it
            }

            // Branches 3 to 6 are index lookups. p1 is the Int position, and the element found at
            // that position is returned to the caller.
            3 -> {
                val _this = t as TrackGroupArray
                val index = p1 as Int
                _this.get(index)
            }

            4 -> {
                val _this = t as DownloadHelper
                val index = p1 as Int
                // The Assertions.f check on g runs before k is indexed, so the lookup only
                // proceeds once that check passes.
                Assertions.f(_this.g)
                _this.k[index]
            }

            5 -> {
                val _this = t as MappingTrackSelector.MappedTrackInfo
                val rendererIndex = p1 as Int
                _this.c[rendererIndex]
            }

            6 -> {
                val _this = t as TrackGroup
                val index = p1 as Int
                // Returns field d of the entry at the index rather than the entry itself.
                _this.d[index].d
            }

            7 -> {
                // Styles the consent banner from the loaded banner data.
                val item = p1 as a_2
                val _this = t as com.lansano.otpublishers.headless.UI.fragment.c
                val dataModel = item.t
                var binding = _this.K0()
                // Each clickable view gets its own listener object. Eight views use q with a
                // distinct integer from 0 to 8, so each click is routed by that number.
                binding.l.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 4))
                binding.t.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 5))
                binding.s.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 6))
                binding.v.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 7))
                binding.m.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 8))
                // Unlike the others, r's listener is a ViewClickDispatcher with index 10 that also
                // captures the banner property dataModel.
                binding.r.setOnClickListener(ViewClickDispatcher(10, _this, dataModel))
                binding.w.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 0))
                binding.o.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 1))
                binding.q.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 2))
                binding.p.setOnClickListener(com.lansano.otpublishers.headless.UI.fragment.q(_this, 3))
                binding = _this.K0()
                val bannerUiProperty = item.t
                // In the "one_third" layout, u gets new layout params anchored by rules against
                // y's id and n's id. n is then padded with a bottom value that differs between
                // landscape and other orientations, plus equal start and end values.
                if ("one_third" == bannerUiProperty.b) {
                    val layoutParams = RelativeLayout.LayoutParams(-1, -2)
                    layoutParams.addRule(3, binding.y.id)
                    val bottomLayout = binding.n
                    layoutParams.addRule(2, bottomLayout.id)
                    binding.u.layoutParams = layoutParams
                    val paddingBottom =
                        if (_this.C().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            _this.C().getDimensionPixelSize(2131166435)
                        } else {
                            _this.C().getDimensionPixelSize(2131166466)
                        }
                    val paddingHorizontal = _this.C().getDimensionPixelSize(2131166465)
                    bottomLayout.setPadding(paddingHorizontal, 0, paddingHorizontal, paddingBottom)
                }
                val smallBannerTopLayout = _this.K0().y
                // This checks b on the live value, while the surrounding one_third blocks check
                // bannerUiProperty.b from the item. The two can disagree if the live value differs
                // from item.t.
                smallBannerTopLayout.visibility =
                    if ("one_third" == _this.N0().e.value?.t?.b) View.VISIBLE else View.GONE
                if ("one_third" == bannerUiProperty.b) {
                    val imageView = _this.K0().w
                    // Close-button color fallback: t.h.e from the live value, else its top-level
                    // h. The same view w also gets h.b as its content description.
                    val closeButton = bannerUiProperty.h
                    val viewModel = _this.N0()
                    var bannerCloseButtonTextColor: String? = viewModel.e.value?.t?.h?.e
                    if (bannerCloseButtonTextColor == null || bannerCloseButtonTextColor.length == 0) {
                        bannerCloseButtonTextColor = null
                    }
                    if (bannerCloseButtonTextColor == null) {
                        bannerCloseButtonTextColor = viewModel.e.value?.h
                    }
                    imageView.setColorFilter(Color.parseColor(bannerCloseButtonTextColor))
                    imageView.visibility = View.VISIBLE
                    imageView.contentDescription = closeButton.b
                    val summaryTitle = _this.K0().x
                    val summaryTitleProperty = bannerUiProperty.c
                    // f is treated as a visibility value: 0 shows the summary title and anything
                    // else hides it.
                    summaryTitle.visibility = if (summaryTitleProperty.f == 0) View.VISIBLE else View.GONE
                    val summaryViewModel = _this.N0()
                    // Title color: t.c.c from the live value, falling back to its top-level h when
                    // null or empty. Later blocks for the title (366) and IAB title (386, t.d.c)
                    // repeat the same fallback.
                    var colorString: String? = summaryViewModel.e.value?.t?.c?.c
                    if (colorString == null || colorString.length == 0) {
                        colorString = null
                    }
                    if (colorString == null) {
                        colorString = summaryViewModel.e.value?.h
                    }
                    l.b(summaryTitle, summaryTitleProperty, colorString, true, _this.J0)
                    l.e(summaryTitle, summaryTitleProperty.e)
                }
                binding = _this.K0()
                val bannerTopLayout = binding.k
                bannerTopLayout.visibility =
                    if ("one_third" != _this.N0().e.value?.t?.b) View.VISIBLE else View.GONE
                val viewModel_1 = _this.N0()
                // Background color: t.a, else the live value's k. If both are null or empty, the
                // background of h is left untouched rather than reset.
                var bannerBackgroundColor_1: String? = viewModel_1.e.value?.t?.a
                if (bannerBackgroundColor_1 == null || bannerBackgroundColor_1.length == 0) {
                    bannerBackgroundColor_1 = null
                }
                if (bannerBackgroundColor_1 == null) {
                    bannerBackgroundColor_1 = viewModel_1.e.value?.k
                }
                if (bannerBackgroundColor_1 != null && bannerBackgroundColor_1.length != 0) {
                    binding.h.setBackgroundColor(Color.parseColor(bannerBackgroundColor_1))
                }
                val viewModel_2 = _this.N0()
                var imageTintColorStr: String? = viewModel_2.e.value?.t?.h?.e
                if (imageTintColorStr == null || imageTintColorStr.length == 0) {
                    imageTintColorStr = null
                }
                if (imageTintColorStr == null) {
                    imageTintColorStr = viewModel_2.e.value?.h
                }
                // The tint is applied only when Internal.c.j returns false for the resolved color.
                // It uses the same t.h.e then h fallback as the close image.
                if (!com.lansano.otpublishers.headless.Internal.c.j(imageTintColorStr)) {
                    binding.o.drawable.setTint(Color.parseColor(imageTintColorStr))
                }
                val descriptionProperty = bannerUiProperty.e
                val hasDescription = descriptionProperty.a()
                val alertNoticeText = binding.b
                // The notice text is shown only when descriptionProperty.a() is true and its e
                // text is non-empty; otherwise b is hidden. It is still styled again at 415 either
                // way.
                if (hasDescription && !descriptionProperty.e.isNullOrEmpty()) {
                    l.e(alertNoticeText, descriptionProperty.e)
                } else {
                    alertNoticeText.visibility = View.GONE
                }
                val policyLinkText = binding.r
                // Boolean.parseBoolean is true only for the text "true" in any letter case, so a
                // null or other value hides the policy link. Its text is assigned regardless.
                policyLinkText.visibility =
                    if (java.lang.Boolean.parseBoolean(bannerUiProperty.l.c)) View.VISIBLE else View.GONE
                policyLinkText.text = bannerUiProperty.l.a.e
                binding = _this.K0()
                val bannerTitle = binding.j
                val titleProperty = bannerUiProperty.c
                val titleViewModel = _this.N0()
                var titleColor: String? = titleViewModel.e.value?.t?.c?.c
                if (titleColor == null || titleColor.length == 0) {
                    titleColor = null
                }
                if (titleColor == null) {
                    titleColor = titleViewModel.e.value?.h
                }
                l.b(bannerTitle, titleProperty, titleColor, true, _this.J0)
                // For "one_third" the large title is always hidden. Otherwise the title's own f
                // value is assigned directly as the view's visibility, and its e text is applied.
                if ("one_third" == bannerUiProperty.b) {
                    bannerTitle.visibility = View.GONE
                } else {
                    val titleTextProperty = bannerUiProperty.c
                    val titleText = titleTextProperty.e
                    val titleVisibility = titleTextProperty.f
                    bannerTitle.visibility = titleVisibility
                    l.e(bannerTitle, titleText)
                }
                val iabTitleProperty = bannerUiProperty.d
                val iabTitle = binding.g
                val iabTitleViewModel = _this.N0()
                var iabTitleColor: String? = iabTitleViewModel.e.value?.t?.d?.c
                if (iabTitleColor == null || iabTitleColor.length == 0) {
                    iabTitleColor = null
                }
                if (iabTitleColor == null) {
                    iabTitleColor = iabTitleViewModel.e.value?.h
                }
                l.b(iabTitle, iabTitleProperty, iabTitleColor, true, _this.J0)
                val iabTitleText = item.r
                val iabDescription = item.q
                val showIab = item.p
                // The IAB title needs three things: showIab is true, the description q is
                // non-empty, and the title r is non-empty. The description view at 427 needs only
                // the first two. For example, p=true, q="x", r="" hides the title but shows the
                // description.
                iabTitle.visibility =
                    if (showIab && iabDescription != null && iabDescription.length != 0 && iabTitleText.length > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                l.e(iabTitle, iabTitleText)
                binding = _this.K0()
                val noticeProperty = bannerUiProperty.e
                val noticeText = binding.b
                val noticeViewModel = _this.N0()
                var noticeColor: String? = noticeViewModel.e.value?.t?.e?.c
                if (noticeColor == null || noticeColor.length == 0) {
                    noticeColor = null
                }
                if (noticeColor == null) {
                    noticeColor = noticeViewModel.e.value?.h
                }
                l.b(noticeText, noticeProperty, noticeColor, false, _this.J0)
                val iabDescriptionProperty = bannerUiProperty.f
                val iabDescriptionText = binding.f
                val iabDescriptionViewModel = _this.N0()
                var iabDescriptionColor: String? = iabDescriptionViewModel.e.value?.t?.f?.c
                if (iabDescriptionColor == null || iabDescriptionColor.length == 0) {
                    iabDescriptionColor = null
                }
                if (iabDescriptionColor == null) {
                    iabDescriptionColor = iabDescriptionViewModel.e.value?.h
                }
                l.b(iabDescriptionText, iabDescriptionProperty, iabDescriptionColor, false, _this.J0)
                iabDescriptionText.visibility =
                    if (showIab && iabDescription != null && iabDescription.length != 0) View.VISIBLE else View.GONE
                val dpdViewModel = _this.N0()
                // Builds the text for the IAB description view from the live value's s. When s is
                // null, the view gets an empty string. Text that contains a tag-like segment (a
                // '<', one or more non-'>' characters, then '>') takes the first branch. All other
                // text goes through the same four-step chain that the nested case uses.
                val currentDpd = dpdViewModel.e.value?.s
                var dpdDescription: String?
                if (currentDpd != null) {
                    dpdDescription = currentDpd
                    val liveData = dpdViewModel.e
                    val rawDpd = liveData.value?.s
                    // matches() requires the whole string to fit the pattern, which the leading
                    // and trailing .* allow. A null s is tested as an empty string and therefore
                    // goes to the else branch.
                    if (Pattern.compile(".*\\<[^>]+>.*", 32).matcher(rawDpd ?: "").matches()) {
                        val htmlDpd = liveData.value?.s
                        dpdDescription = StringsKt.E(htmlDpd!!, "\\/", "/")
                        // Strips JSON array brackets, quotes and escapes from the description.
                        if (StringsKt.M(dpdDescription, "[") || StringsKt.l(dpdDescription, "]")) {
                            // The live value is read again here. If it has become null since s was
                            // read, the description becomes null instead of the processed text.
                            if (liveData.value == null) {
                                dpdDescription = null
                            } else {
                                dpdDescription = StringsKt.E(
                                    StringsKt.E(StringsKt.E(StringsKt.E(dpdDescription, "[", ""), "]", ""), "\"", ""),
                                    "\\",
                                    "",
                                )
                            }
                        }
                    } else if (liveData.value == null) {
                        dpdDescription = null
                    } else {
                        dpdDescription = StringsKt.E(
                            StringsKt.E(StringsKt.E(StringsKt.E(dpdDescription, "[", ""), "]", ""), "\"", ""),
                            "\\",
                            "",
                        )
                    }
                } else {
                    dpdDescription = ""
                }
                iabDescriptionText.text = dpdDescription
                binding = _this.K0()
                val vendorListLink = binding.v
                // The vendor list link is configured by l.d, then its text and visibility come
                // from the link's inner a property. Its f uses the same 0-means-visible rule as
                // the summary title.
                val linkTextProperty = bannerUiProperty.m.a
                val vendorListLinkProperty = bannerUiProperty.m
                val configuration = _this.J0
                val linkProperty = item.u
                l.d(vendorListLink, vendorListLinkProperty, linkProperty, item, configuration)
                vendorListLink.text = linkTextProperty.e
                vendorListLink.visibility = if (linkTextProperty.f == 0) View.VISIBLE else View.GONE
                val policyLinkProperty = bannerUiProperty.l
                val policyLink = binding.r
                l.d(policyLink, policyLinkProperty, linkProperty, item, _this.J0)
                val policyLinkDescription = policyLinkProperty.a()
                // The content description from policyLinkProperty.a() is wrapped by extensions.k
                // before it is set on the policy link through ViewCompat.B.
                ViewCompat.B(policyLink, com.lansano.otpublishers.headless.UI.extensions.k(policyLinkDescription))
                val closeButtonProperty = bannerUiProperty.h
                // Close control selection. If d does not parse as true, the icon o is hidden and
                // nothing else runs. If c parses as true and f.g is non-empty, f.h decides the
                // style: true styles the filled button p, anything else styles the text q.
                // Otherwise only the icon o is shown, with b as its description.
                val showCloseButton = java.lang.Boolean.parseBoolean(closeButtonProperty.d)
                val closeBanner = binding.o
                if (!showCloseButton) {
                    closeBanner.visibility = View.GONE
                } else {
                    if (java.lang.Boolean.parseBoolean(closeButtonProperty.c) && !closeButtonProperty.f.g.isNullOrEmpty()) {
                        val closeButton = _this.K0().p
                        val buttonProperty = closeButtonProperty.f
                        if (java.lang.Boolean.parseBoolean(buttonProperty.h)) {
                            closeButton.text = closeButtonProperty.f.g
                            closeButton.visibility = View.VISIBLE
                            val buttonViewModel = _this.N0()
                            // Button background: t.h.f.b, else the live value's top-level i.
                            var buttonBackgroundColor: String? = buttonViewModel.e.value?.t?.h?.f?.b
                            if (buttonBackgroundColor == null || buttonBackgroundColor.length == 0) {
                                buttonBackgroundColor = null
                            }
                            if (buttonBackgroundColor == null) {
                                buttonBackgroundColor = buttonViewModel.e.value?.i
                            }
                            val buttonTextViewModel = _this.N0()
                            // Button text color has three levels: t.h.f.c, then t.h.a, then the
                            // top-level j. Each nested level is skipped when null or empty.
                            var buttonTextColor: String? = buttonTextViewModel.e.value?.t?.h?.f?.c
                            if (buttonTextColor == null || buttonTextColor.length == 0) {
                                buttonTextColor = null
                            }
                            if (buttonTextColor == null) {
                                val liveData = buttonTextViewModel.e
                                buttonTextColor = liveData.value?.t?.h?.a
                                if (buttonTextColor == null || buttonTextColor.length == 0) {
                                    buttonTextColor = null
                                }
                                if (buttonTextColor == null) {
                                    buttonTextColor = liveData.value?.j
                                }
                            }
                            com.lansano.otpublishers.headless.UI.extensions.a_2.a(
                                closeButton,
                                buttonProperty,
                                buttonBackgroundColor,
                                buttonTextColor,
                                buttonProperty.d,
                                _this.J0,
                            )
                        }
                        val closeText = _this.K0().q
                        val textButtonProperty = closeButtonProperty.f
                        if (!java.lang.Boolean.parseBoolean(textButtonProperty.h)) {
                            closeText.text = closeButtonProperty.f.g
                            val closeTextViewModel = _this.N0()
                            // Close text color: u.b, then t.h.a, then the top-level h. If all
                            // three end up null or empty, the text keeps its current color.
                            var closeTextColor: String? = closeTextViewModel.e.value?.u?.b
                            if (closeTextColor == null || closeTextColor.length == 0) {
                                closeTextColor = null
                            }
                            if (closeTextColor == null) {
                                val liveData = closeTextViewModel.e
                                closeTextColor = liveData.value?.t?.h?.a
                                if (closeTextColor == null || closeTextColor.length == 0) {
                                    closeTextColor = null
                                }
                                if (closeTextColor == null) {
                                    closeTextColor = liveData.value?.h
                                }
                            }
                            if (closeTextColor != null && closeTextColor.length != 0) {
                                closeText.setTextColor(Color.parseColor(closeTextColor))
                            }
                            closeText.visibility = View.VISIBLE
                            // Bit 8 is ORed into the paint flags whenever no link property was
                            // supplied or its a flag is true.
                            if (linkProperty == null || linkProperty.a) {
                                closeText.paintFlags = closeText.paintFlags or 8
                            }
                        }
                    } else {
                        closeBanner.visibility = View.VISIBLE
                        closeBanner.contentDescription = closeButtonProperty.b
                    }
                }
                binding = _this.K0()
                val additionalDescProperty = bannerUiProperty.g
                val afterTitle = binding.e
                // All three optional description slots are styled with the same property and the
                // color from N0().g(). Only the slot named by item.o is then made visible and
                // filled.
                l.b(afterTitle, additionalDescProperty, _this.N0().g(), false, _this.J0)
                val afterDescription = binding.c
                l.b(afterDescription, additionalDescProperty, _this.N0().g(), false, _this.J0)
                val afterDpd = binding.d
                l.b(afterDpd, additionalDescProperty, _this.N0().g(), false, _this.J0)
                val additionalDescription = bannerUiProperty.g
                val additionalText = additionalDescription.e
                if (additionalDescription.a()) {
                    val text = additionalDescription.e
                    if (text != null && text.length != 0) {
                        // An unknown or null item.o matches no slot, so no additional description
                        // is shown, even though all three views were styled.
                        val targetView: TextView? = when (item.o) {
                            "AfterTitle" -> binding.e
                            "AfterDescription" -> afterDescription
                            "AfterDPD" -> afterDpd
                            else -> null
                        }
                        if (targetView != null) {
                            targetView.visibility = View.VISIBLE
                            l.e(targetView, additionalText)
                        }
                    }
                }
                val logo = _this.K0().i
                // The logo is visible only outside the "one_third" layout, according to the live
                // value. Its content description falls back to an empty string when n.c is null.
                logo.visibility = if ("one_third" != _this.N0().e.value?.t?.b) View.VISIBLE else View.GONE
                val logoDescription = bannerUiProperty.n.c
                logo.contentDescription = logoDescription ?: ""
                if ("one_third" != bannerUiProperty.b) {
                    val logoProperty = bannerUiProperty.n
                    if (logoProperty.b()) {
                        // Logo size comes from integer division of two j.b results. For example,
                        // if j.b gives 1800 for true and 1080 for false, the logo is 540 wide and
                        // 200 high, centred with a top margin. When f0.e reports true for the
                        // context, the params are replaced by start-aligned ones that also have an
                        // end margin.
                        val screenHeight = j.b(_this.m0(), true)
                        val logoWidth = j.b(_this.m0(), false) / 2
                        val logoHeight = screenHeight / 9
                        val marginTop = logo.resources.getDimensionPixelSize(2131166466)
                        val params = LinearLayout.LayoutParams(logoWidth, logoHeight)
                        params.gravity = 17
                        params.setMargins(0, marginTop, 0, 0)
                        logo.layoutParams = params
                        if (f0.e(logo.context)) {
                            val startParams = LinearLayout.LayoutParams(logoWidth, logoHeight)
                            startParams.gravity = 8388611
                            startParams.setMargins(0, marginTop, logo.resources.getDimensionPixelSize(2131166461), 0)
                            logo.layoutParams = startParams
                        }
                        val context = logo.context
                        val sharedPreferences = context.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                            0,
                        )
                        val multiProfilePreferences = context.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                            0,
                        )
                        // With multiple profiles enabled the active profile's preferences are read instead.
                        val activePreferences = if (A_2.M(multiProfilePreferences, false, "OT_ENABLE_MULTI_PROFILE")) {
                            val profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            h(context, sharedPreferences, profileId)
                        } else {
                            sharedPreferences
                        }
                        // Logo source has three levels. If OTT_LOAD_OFFLINE_DATA is set, only the
                        // configured bannerLogo is used, and only when J0 and its logo are
                        // non-null. Otherwise, if the offline data flag is set and Network.h.a is
                        // false for the context, the same bannerLogo is used with a log line.
                        // Failing both, the image is loaded from the remote logo address.
                        if (activePreferences.getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                            val otConfiguration = _this.J0
                            if (otConfiguration != null && otConfiguration.bannerLogo != null) {
                                logo.setImageDrawable(_this.J0!!.bannerLogo)
                            }
                        } else {
                            val logoContext = logo.context
                            val defaultPreferences = logoContext.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                0,
                            )
                            // The same preferences file and profile switch are resolved a second
                            // time here, this time from logo.context, before the offline data flag
                            // is checked.
                            val offlinePreferences = if (A_2.M(
                                    logoContext.getSharedPreferences(
                                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                        0,
                                    ),
                                    false,
                                    "OT_ENABLE_MULTI_PROFILE",
                                )
                            ) {
                                val profileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                h(logoContext, defaultPreferences, profileId)
                            } else {
                                defaultPreferences
                            }
                            if (offlinePreferences.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false) &&
                                !com.lansano.otpublishers.headless.Internal.Network.h.a(logo.context)
                            ) {
                                val otConfiguration = _this.J0
                                if (otConfiguration != null && otConfiguration.bannerLogo != null) {
                                    OTLogger.c("OTSDKBanner", 3, "Loading offline set logo for Banner.")
                                    logo.setImageDrawable(_this.J0!!.bannerLogo)
                                }
                            } else {
                                var proxyUrl = ""
                                // Any failure while building the URL or proxy string is logged and
                                // swallowed. proxyUrl then keeps its initial value, and e.a is
                                // still called with the original logo address.
                                try {
                                    val url = URL(logoProperty.a())
                                    val bannerLogo = OTProxyType.BannerLogo(url)
                                    proxyUrl = OTCustomConfigurator.Companion.getProxyDomainURLString(bannerLogo)
                                } catch (exception: Exception) {
                                    A_2.I("error while populating banner logo using proxy", exception, "OTSDKBanner", 6)
                                }
                                e.a(2131231385, logo, proxyUrl, logoProperty.a(), "Banner")
                            }
                        }
                    } else {
                        // When the logo property's b() is false, the logo view's height is set to
                        // -2 through its existing layout params and the view is hidden.
                        logo.layoutParams.height = -2
                        logo.visibility = View.GONE
                    }
                }
                // L0 runs last, after every view above has been bound and styled, with the same
                // item, banner property and link property.
                _this.L0(item, bannerUiProperty, linkProperty)
                Unit
            }

            // Passes the Int in p1 to the privacy manager's e and returns whatever it returns.
            8 -> {
                val _this = t as PrivacyManager
                val feature = p1 as Int
                _this.e(feature)
            }

            // Passes the continuation to the static Contact.k together with the contact, and
            // returns its result directly.
            9 -> {
                val _this = t as Contact
                val continuation = p1 as Continuation<*>
                Contact.k(_this, continuation)
            }

            // Builds the class descriptor for a polymorphic serializer with two elements, "type"
            // described as a String and "value". "value" is a contextual descriptor named after
            // the base class: for a base class Animal the name is
            // "kotlinx.serialization.Polymorphic<Animal>". A null simpleName becomes the text
            // "null" through string concatenation.
            10 -> {
                val _this = t as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + _this.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                )
                builder.annotations = _this.b
                Unit
            }

            // Formats element index as "name: descriptor". For example, if f[0] is "id", the
            // result begins with "id: " followed by f() of the element descriptor at g[0].
            11 -> {
                val _this = t as SerialDescriptorImpl
                val index = p1 as Int
                "${_this.f[index]}: ${_this.g[index].f()}"
            }

            // Object serializers add no elements; only the annotations from a are copied onto the
            // descriptor.
            12 -> {
                val _this = t as ObjectSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.annotations = _this.a
                Unit
            }

            // Same "name: descriptor" text as branch 11, but names come from e and element
            // descriptors come from getElementDescriptor.
            13 -> {
                val _this = t as PluginGeneratedSerialDescriptor
                val index = p1 as Int
                "${_this.e[index]}: ${_this.getElementDescriptor(index).f()}"
            }

            // Elements are added in the order first, second, third, which makes them descriptor
            // indices 0, 1 and 2.
            14 -> {
                val _this = t as TripleSerializer<*, *, *>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("first", _this.a.descriptor)
                builder.element("second", _this.b.descriptor)
                builder.element("third", _this.c.descriptor)
                Unit
            }

            15 -> {
                // Forwards the clicked search item to the adapter callback with null as its second
                // argument.
                val _this = t as SearchSimpleItemsAdapter
                val item = p1 as SearchItem
                _this.onItemClicked.invoke(item, null)
                Unit
            }

            16 -> {
                val _this = t as SearchTabAdapter
                val newTab = p1 as Int
                // Selecting the current tab again does nothing. For example, with selectedPosition
                // 2, newTab 2 returns at once. newTab 3 stores 3, then calls h(), and only after
                // that notifies onTabSelected with 3.
                if (newTab != _this.selectedPosition) {
                    _this.selectedPosition = newTab
                    _this.h()
                    _this.onTabSelected.invoke(newTab)
                }
                Unit
            }

            17 -> {
                // Hands the media route to DeviceManager.handleRoute and returns its result.
                val _this = t as DeviceManager
                val route = p1 as MediaRouter.RouteInfo
                DeviceManager.handleRoute(_this, route)
            }

            18 -> {
                // Fills the analytics options from player state. A missing profile id becomes the
                // username "-1". A missing current video or tier becomes the user type "Unset".
                // Device type maps one-to-one to a fixed string per DeviceType value, and the
                // brand, model and OS version come from android.os.Build.
                val _this = t as YouboraAnalyticsProvider
                val youboraConfig = p1 as AnalyticsOptions
                val activeProfile = _this.playerInit.clientConfig.profileId
                youboraConfig.setUsername(activeProfile ?: "-1")
                val userTier = _this.currentVideo?.playback?.userTier

                youboraConfig.setUserType(when (userTier) {
                    UserTier.AVOD -> "AVOD"
                    UserTier.HVOD -> "HVOD"
                    UserTier.SVOD -> "SVOD"
                    null -> "Unset"
                })
                val playerInit = _this.playerInit
                youboraConfig.setAppReleaseVersion(playerInit.clientConfig.appVersion)
                youboraConfig.setAppName(_this.appInfo.name)
                val deviceType = playerInit.clientConfig.deviceType

                youboraConfig.setDeviceType(when (deviceType) {
                    DeviceType.MOBILE -> "android_phone"
                    DeviceType.TABLET -> "android_tablet"
                    DeviceType.TV -> "android_tv"
                    DeviceType.STB_TELIA -> "android_stb_telia"
                    DeviceType.STB_DNA -> "android_stb_dna"
                    DeviceType.CAST -> "android_cast"
                })

                youboraConfig.setDeviceBrand(Build.BRAND)
                youboraConfig.setDeviceModel(Build.MODEL)
                youboraConfig.setDeviceOsName("Android")
                youboraConfig.setDeviceOsVersion(Build.VERSION.RELEASE)
                Unit
            }

            19 -> {
                // Converts the exception, then stores the derived player error in errorState
                // before returning the converted error. Observers of errorState therefore see the
                // new value before the caller receives the result.
                val _this = t as YouboraApiImpl
                val exception = p1 as Exception
                val error = exception.toYouboraException()
                _this.errorState.value = playerErrorFrom(error)
                error
            }

            20 -> {
                val _this = t as ScrubAnimation
                val scope = p1 as GraphicsLayerScope
                // progress is read twice, once for the offset and once for the scale. The same
                // scale goes to both e and k. For example, a progress of 0.5 gives scale 1.5, and
                // d receives -0.5 times x1(scrubTranslation).
                val lineWeight = (_this.progress.e() as Number).toFloat()
                scope.d(-lineWeight * scope.x1(scrubTranslation))
                val scale = 1 + (_this.progress.e() as Number).toFloat()
                scope.e(scale)
                scope.k(scale)
                Unit
            }

            21 -> {
                // The target is itself a no-argument function; a log line is written before it is
                // invoked.
                val _this = t as () -> Any?
                Timber.a.a("Gesture timer reset")
                _this.invoke()
                Unit
            }

            22 -> {
                // The target is a two-argument function. It is called with the Boolean from p1 and
                // false as its second argument.
                val _this = t as (Any?, Any?) -> Any?
                val isScrolling = p1 as Boolean
                _this.invoke(isScrolling, false)
                Unit
            }

            23 -> {
                // The same requester is passed to e, b and f on the focus properties.
                val _this = t as FocusRequester
                val properties = p1 as FocusProperties
                properties.e(_this)
                properties.b(_this)
                properties.f(_this)
                Unit
            }

            24 -> {
                // Increments the update counter by one, for example 4 becomes 5. The current value
                // is read as a Number and widened to Long before the write.
                val _this = t as UnleashFeatureToggleCache
                val counter = _this.updateCounter
                counter.value = (counter.value as Number).toLong() + 1L
                Unit
            }

            25 -> configureKoin(p1)

            26 -> clearPendingRequest(p1)

            27 -> addClientInfo(p1)

            else -> {
                // Fallback for every kind without its own branch: it clears the view model's
                // loadJob reference and ignores p1.
                val _this = t as ChannelsTableauViewModel
                _this.loadJob = null
                Unit
            }
        }
    }
}
