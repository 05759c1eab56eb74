/*
 * Defines DeliveryMethod for media files: progressive or streaming.
 */
package com.velmenix.pulse;

public class MediaFile {
	public enum DeliveryMethod {
		PROGRESSIVE,
		STREAMING,
	}

}
