/*
 * Holds one parsed ad as public fields: its type, duration, media files, companions, sequence,
 * owning pod, URL, error and impression URLs, tracking data, pricing and categories. Through the
 * Trackable interface it exposes its AdTrackers instance.
 */
package com.velmenix.pulse;

import java.net.URL;
import java.util.ArrayList;

final class Ad implements Trackable {
	public enum Type {
		UNKNOWN,
		INVENTORY,
		STANDARD_SPOT,
		STANDARD_OVERLAY,
		VIDEO_OVERLAY,
		IMAGESET_OVERLAY,
		SPLASH_OVERLAY,
		STANDARD_SPLASH,
	}

	public enum Variant {
		VARIANT_NORMAL,
		VARIANT_SPONSOR,
	}

	public Type type;
	public float duration;
	public ArrayList<BaseAd> mediaFiles = new ArrayList<>();
	public ArrayList<Ad> companions;
	/**
	 * Final, so getTracker returns this same AdTrackers instance for the life of the ad.
	 */
	public final AdTrackers tracker = new AdTrackers();
	/**
	 * Defaults to 1 until set elsewhere.
	 */
	public int sequence = 1;
	public boolean active = true;
	public AdPod container;
	public URL url = null;
	public final ArrayList<URL> errorUrls = new ArrayList<>();
	public AdSystem adSystem = new AdSystem();
	public final ArrayList<URL> impressions = new ArrayList<>();
	public final ArrayList<AdData> trackings = new ArrayList<>();
	public AdPricing pricing = new AdPricing();
	public final ArrayList<AdCategory> categories = new ArrayList<>();

	public Ad() {}

	@Override
	public final AdTrackers getTracker() {
		return tracker;
	}
}
