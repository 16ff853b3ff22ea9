/*
 * An immutable flavor row: everything is fixed at construction and only read through getters.
 * Since percentage, price and pg are strings, any parsing happens where they are used, and a
 * malformed entry is kept exactly as typed.
 */
package com.elradex.model;

/**
 * A flavor of the older local recipes. Numbers are kept as the text the user typed; the price is
 * for 10 ml and pg is the PG share in percent. id is the stored flavor's uid, or null for a flavor
 * that does not come from the flavor stock.
 */
public class Flavor {
	private final String name;
	private final String percentage;
	private final String price;
	private final String pg;
	/**
	 * The only numeric field; unlike the others it is not stored as text.
	 */
	private final double amount;
	private final String id;

	public Flavor(String name, String percentage, String price, String pg, double amount, String id) {
		this.name = name;
		this.percentage = percentage;
		this.price = price;
		this.pg = pg;
		this.amount = amount;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getPrice() {
		return price;
	}

	public String getPg() {
		return pg;
	}

	/** Millilitres left in stock. */
	public double getAmount() {
		return amount;
	}

	public String getId() {
		return id;
	}
}
