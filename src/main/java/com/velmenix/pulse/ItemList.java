package com.velmenix.pulse;

import java.util.ArrayList;

/**
 * The pods of one insertion point.
 */
final class ItemList {
	public ArrayList<AdPod> items;

	public ItemList() {}
}
