/*
 * Pairs a category name with a URL; both public fields start null.
 */
package com.velmenix.pulse;

import java.net.URL;

public class AdCategory {
	public String name;
	public URL url;
}
