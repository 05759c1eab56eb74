/*
 * Stores an ad's pricing model and price as strings, and setModel filters which model names it
 * keeps.
 */
package com.velmenix.pulse;

public class AdPricing {
	public String model;
	public String price;

	/**
	 * Stores the model only if it equals CPM, CPC, CPE or CPV, ignoring case, and keeps it as
	 * given, so "cpm" stays "cpm". Null or any other value leaves the previous model unchanged.
	 */
	public final void setModel(String model) {
		if (model != null
			&& (
				model.compareToIgnoreCase("CPM") == 0
				|| model.compareToIgnoreCase("CPC") == 0
				|| model.compareToIgnoreCase("CPE") == 0
				|| model.compareToIgnoreCase("CPV") == 0
			)
		) {
			this.model = model;
		}
	}

	public final String getModel() {
		return model;
	}

	public final String getPrice() {
		return price;
	}

	/**
	 * No check is made, so any string, including null, is stored.
	 */
	public final void setPrice(String price) {
		this.price = price;
	}
}
