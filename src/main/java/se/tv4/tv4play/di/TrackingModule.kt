package se.tv4.tv4play.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

object TrackingModule {
    val module: Module = module {
        // One tracking service is shared by all trackers.
        singleOf(::TrackingServiceImpl) bind TrackingService::class

        // Fixed trigger, shared as a single.
        singleOf(::FixedLayerPositionTrackerTrigger) bind LayerPositionTrackerTrigger::class

        // Each tracker below is a new instance per injection, so no tracker state is shared.
        factoryOf(::ActiveSessionTrackerImpl) bind ActiveSessionTracker::class
        factoryOf(::AdEventTrackerImpl) bind AdEventTracker::class
        factoryOf(::APoNTrackerImpl) bind AnybodyOnTheNetTracker::class
        factoryOf(::ClickTrackerImpl) bind ClickTracker::class
        factoryOf(::ContentTrackerImpl) bind ContentTracker::class
        factoryOf(::ContentImpressionTrackerImpl) bind ContentImpressionTracker::class
        factoryOf(::FooterTrackerImpl) bind FooterTracker::class
        factoryOf(::LayerStateTrackerImpl) bind LayerStateTracker::class
    }
}
