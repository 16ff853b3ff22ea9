/*
 * An immutable row of display strings. The numbers are formatted before they arrive, so nothing
 * here parses or rounds, and the getters return the stored text. Result extends it with a price.
 */
package com.elradex.model;

/**
 * One row of an online liquid's mixing table, every number already formatted: percent, ml, drips
 * and grams.
 */
public class OnlineResult {
	private final String name;
	private final String percentage;
	private final String ml;
	private final String drips;
	private final String weight;

	public OnlineResult(String name, String percentage, String ml, String drips, String weight) {
		this.name = name;
		this.percentage = percentage;
		this.ml = ml;
		this.drips = drips;
		this.weight = weight;
	}

	public String getName() {
		return name;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getMl() {
		return ml;
	}

	public String getDrips() {
		return drips;
	}

	public String getWeight() {
		return weight;
	}
}
