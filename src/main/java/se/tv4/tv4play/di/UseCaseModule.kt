package se.tv4.tv4play.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object UseCaseModule {
    /**
     * Everything before the download section is a factory, giving a new instance per injection.
     * The download section uses singles.
     */
    val module = module {

        // Each factoryOf binds an implementation to the interface callers inject.
        factoryOf(::GetLatestRecordedSeriesContentReferenceUseCaseImpl)
            .bind<GetLatestRecordedSeriesContentReferenceUseCase>()

        factoryOf(::UserHasPaidScopeSyncUseCaseImpl)
            .bind<UserHasPaidScopeSyncUseCase>()

        factoryOf(::GetResumePositionUseCaseImpl)
            .bind<GetResumePositionUseCase>()

        factoryOf(::GetPlayableAssetByIdUseCaseImpl)
            .bind<GetPlayableAssetByIdUseCase>()

        factoryOf(::GetPlayableAssetUseCaseImpl)
            .bind<GetPlayableAssetUseCase>()

        factoryOf(::GetPlayableAssetForOfflineUseCaseImpl)
            .bind<GetPlayableAssetForOfflineUseCase>()

        factoryOf(::GetPlayableAssetForUserUseCaseImpl)
            .bind<GetPlayableAssetForUserUseCase>()

        factoryOf(::FetchOfflineLicenseRequestUseCaseImpl)
            .bind<FetchOfflineLicenseRequestUseCase>()

        // Injected as FetchOstiesStatusUseCase.
        factoryOf(::FetchOstiesStatusUseCaseImpl)
            .bind<FetchOstiesStatusUseCase>()

        factoryOf(::FetchPlayableAssetUseCaseImpl)
            .bind<FetchPlayableAssetUseCase>()

        // Wrapper injected as BiUseCase.
        factoryOf(::BiUseCaseWrapper)
            .bind<BiUseCase>()

        factoryOf(::IsLinearAssetTypeUseCaseImpl)
            .bind<IsLinearAssetTypeUseCase>()

        factoryOf(::RefetchChannelUseCaseImpl)
            .bind<RefetchChannelUseCase>()

        // String-to-asset-type mapping, exposed as AssetTypeMapper.
        factoryOf(::MapAssetTypeFromString)
            .bind<AssetTypeMapper>()

        factoryOf(::CacheCurrentOfflinePlaybackStateUseCaseImpl)
            .bind<CacheCurrentOfflinePlaybackStateUseCase>()

        // A service registered among the use cases, injected as OstiesAuthenticationService.
        factoryOf(::OstiesAuthenticationServiceImpl)
            .bind<OstiesAuthenticationService>()

        factoryOf(::GetUserProfileUseCaseImpl)
            .bind<GetUserProfileUseCase>()

        factoryOf(::SetUserProfileUseCaseImpl)
            .bind<SetUserProfileUseCase>()

        // Injected as IsEuroUsPartnerRegionUseCase, with a new instance each time.
        factoryOf(::IsEuroUsPartnerRegionUseCaseImpl)
            .bind<IsEuroUsPartnerRegionUseCase>()
        factoryOf(::TogglePlaylistItemUseCaseImpl)
            .bind<TogglePlaylistItemUseCase>()

        factoryOf(::GetEditProgressUseCaseImpl)
            .bind<GetEditProgressUseCase>()

        factoryOf(::SetEditProgressUseCaseImpl)
            .bind<SetEditProgressUseCase>()

        factoryOf(::ClearEditProgressUseCaseImpl)
            .bind<ClearEditProgressUseCase>()

        factoryOf(::PutEditProgressUseCaseImpl)
            .bind<PutEditProgressUseCase>()

        factoryOf(::GetEditProgressPreferenceUseCaseImpl)
            .bind<GetEditProgressPreferenceUseCase>()

        factoryOf(::IsEditProgressEnabledUseCaseImpl)
            .bind<IsEditProgressEnabledUseCase>()

        // Built through the companion create function instead of the constructor.
        factoryOf(CanDeleteProfileUseCaseImpl::create)
            .bind<CanDeleteProfileUseCase>()

        factoryOf(::IsPaidUserUseCaseImpl)
            .bind<IsPaidUserUseCase>()

        factoryOf(::IsLiveContentUseCaseImpl)
            .bind<IsLiveContentUseCase>()

        factoryOf(::IsEpisodeUseCaseImpl)
            .bind<IsEpisodeUseCase>()

        factoryOf(::EditProfileUseCaseImpl)
            .bind<EditProfileUseCase>()

        factoryOf(::GetAvailableWatchPartyGroupsUseCaseImpl)
            .bind<GetAvailableWatchPartyGroupsUseCase>()

        factoryOf(::GetContentProductUseCaseImpl)
            .bind<GetContentProductUseCase>()

        factoryOf(::GetNpvrWindowUseCaseImpl)
            .bind<GetNpvrWindowUseCase>()

        factoryOf(::HasEvaluateEditProgressDialogBeenShownUseCaseImpl)
            .bind<HasEvaluateEditProgressDialogBeenShownUseCase>()

        // Injected via its interface, built anew per injection.
        factoryOf(::ShouldEvaluateNewFeatureAdaptersUseCaseImpl)
            .bind<ShouldEvaluateNewFeatureAdaptersUseCase>()

        factoryOf(::GetUserIdUseCaseImpl)
            .bind<GetUserIdUseCase>()

        factoryOf(::ShouldShowEvaluateEditProgressDialogUseCaseImpl)
            .bind<ShouldShowEvaluateEditProgressDialogUseCase>()

        factoryOf(::SetEvaluateEditProgressDialogHasShownUseCaseImpl)
            .bind<SetEvaluateEditProgressDialogHasShownUseCase>()

        factoryOf(::GetLinkedAccountDetailsForServiceUseCaseImpl)
            .bind<GetLinkedAccountDetailsForServiceUseCase>()

        factoryOf(::DidActivateAppLinkedAccountUseCaseImpl)
            .bind<DidActivateAppLinkedAccountUseCase>()

        factoryOf(::ReplaceProfileImageBackgroundColorUseCaseImpl)
            .bind<ReplaceProfileImageBackgroundColorUseCase>()

        factoryOf(::RestoreProfileImageBackgroundColorUseCaseImpl)
            .bind<RestoreProfileImageBackgroundColorUseCase>()

        factoryOf(::GetUsersProfileUseCaseImpl)
            .bind<GetUsersProfileUseCase>()

        factoryOf(::GetReplacementColorUseCaseImpl)
            .bind<GetReplacementColorUseCase>()

        factoryOf(::GetPreviousColorUseCaseImpl)
            .bind<GetPreviousColorUseCase>()

        factoryOf(::AutoDownloadUseCaseImpl)
            .bind<AutoDownloadUseCase>()

        factoryOf(::CanAutoDownloadUseCaseImpl)
            .bind<CanAutoDownloadUseCase>()

        factoryOf(::CancelAutoDownloadUseCaseImpl)
            .bind<CancelAutoDownloadUseCase>()

        factoryOf(::GetBGColorUseCaseImpl)
            .bind<GetBGColorUseCase>()

        // No-op EventAnalytics, produced by its companion factory per injection.
        factoryOf(EventAnalytics.Companion::noOpEventAnalytics)
            .bind<EventAnalytics>()

        // Saved filter value use cases are factories, bound to their interfaces.
        factoryOf(::RemoveSavedFilterValueUseCaseImpl)
            .bind<RemoveSavedFilterValueUseCase>()

        factoryOf(::GetSavedFilterValueUseCaseImpl)
            .bind<GetSavedFilterValueUseCase>()

        // Download:
        single<IsDeviceVerifiedUseCase> { IsDeviceVerifiedUseCaseImpl(get()) }
        // From here on every definition is a single, so download use cases share state for the
        // process.
        single { GetDownloadItemsUseCase(get()) }
        // Shares the same GetDownloadItemsUseCase single defined above.
        single {
            GetDownloadItemUseCase(
                getDownloadItems = get(),
                isDeviceVerifiedUseCase = get(),
            )
        }
        // Runs on the dispatcher registered under the DISPATCHER_DEFAULT qualifier.
        single {
            GetDownloadItemsBaseOnContentIdUseCase(
                getDownloadItems = get(),
                useCaseContext = get(named(UseCaseModuleQualifiers.DISPATCHER_DEFAULT)),
            )
        }
        // Single, reading the profile colour through the shared key-value storage.
        single<GetCurrentBackgroundProfileColorUseCase> {
            GetCurrentBackgroundProfileColorUseCaseImpl(
                keyValueStorage = get(),
                colorHelper = get(),
            )
        }
        // Single that depends on the shared colour helper.
        single<AddVariantColorSuffixUseCase> {
            AddVariantColorSuffixUseCaseImpl(
                colorHelper = get(),
            )
        }
        // One playback bridge is shared, exposed as AddDownloadToPlaybackService.
        single<AddDownloadToPlaybackService>() { AddDownloadToPlaybackServiceImpl(get()) }
    }
}
