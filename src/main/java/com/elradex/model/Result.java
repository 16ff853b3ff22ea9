/*
 * Adds a price string to the inherited display row, and renders the row as one line of text.
 */
package com.elradex.model;

/**
 * One row of an older local recipe's results: an OnlineResult row with its price, every number
 * kept as shown.
 */
public class Result extends OnlineResult {
	private final String price;

	public Result(String name, String percentage, String ml, String drips, String weight, String price) {
		super(name, percentage, ml, drips, weight);
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	/** One line for sharing; a recipe is shared as its rows one after another. */
	@Override
	public String toString() {
		// For example "Base: 10%, 3 ml, 60 drips, 3.1 g, 1.20" followed by a newline, so rows can
		// be joined directly.
		return getName() + ": " + getPercentage() + "%, " + getMl() + " ml, " + getDrips() + " drips, " + getWeight() + " g, " + price + "\n";
	}
}
