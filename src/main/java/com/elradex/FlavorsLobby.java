/*
 * Bridges FlavorsDao and the older com.elradex.model.Flavor type in both directions. getAllRecipes
 * turns each stored flavor into text fields. addFlavor parses and checks dialog text before
 * writing through the DAO. The other methods pass a uid straight to the DAO.
 */
package com.elradex;

import android.content.Context;

import com.elradex.database.FlavorsDao;
import com.elradex.exceptions.WrongFlavorException;
import com.elradex.model.Flavor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The flavor stock as the older screens see it: the app's stored flavors (FlavorsDao) in the older
 * Flavor form, keyed by uid. Prices are for 10 ml, as the flavor dialog stores them.
 */
public class FlavorsLobby {
	private final FlavorsDao dao;

	public FlavorsLobby(Context context) {
		dao = MainApplication.get(context).getApplicationComponent().getFlavorsDao();
	}

	public List<Flavor> getAllRecipes() {
		List<Flavor> flavors = new ArrayList<>();
		for (com.elradex.models.Flavor f : dao.getAllObjectsList()) {
			// Locale.ENGLISH keeps the decimal point a dot. A percentage of 12.345 becomes "12.3"
			// and a price of 3.456 becomes "3.46"; ratio and amount pass through as they are.
			flavors.add(new Flavor(f.getName(), String.format(Locale.ENGLISH, "%.1f", f.getPercentage()),
					String.format(Locale.ENGLISH, "%.2f", f.getPrice()), String.valueOf(f.getRatio()), f.getAmount(), f.getUid()));
		}
		return flavors;
	}

	/** Takes ml millilitres from the stock of the flavor with this uid; none below 0. */
	public boolean consumeFlavor(String id, double ml) {
		return dao.consumeFlavor(id, ml);
	}

	public boolean removeFlavor(String id) {
		// A null id skips the lookup, and a null or unknown id returns false with nothing removed.
		com.elradex.models.Flavor flavor = id == null ? null : dao.getObject(id);
		return flavor != null && dao.removeObject(flavor);
	}

	/**
	 * Stores a flavor from the dialog's texts: price is paid for forMl millilitres, pg is the PG
	 * share, amount the millilitres in stock. A known id updates that flavor, otherwise a new one is
	 * added.
	 */
	public void addFlavor(String name, String percentage, String price, String forMl, String pg, String amount, String id)
			throws WrongFlavorException {
		if (name.trim().isEmpty()) throw new WrongFlavorException("Flavor name can not be empty");
		double defaultPercentage = parse("percentage", percentage);
		// Both bounds are exclusive: 0.5 and 99.9 pass, while 0 and 100 throw.
		if (defaultPercentage <= 0 || defaultPercentage >= 100)
			throw new WrongFlavorException("Default percentage must be in range 1-99");
		double ml = parse("ml for price", forMl);
		if (ml <= 0) throw new WrongFlavorException("The price must be for more than 0 ml");
		// A found flavor is changed in place, so it keeps its uid when it is stored again.
		com.elradex.models.Flavor flavor = id == null ? null : dao.getObject(id);
		if (flavor == null) flavor = new com.elradex.models.Flavor();
		flavor.setName(name.trim());
		flavor.setPercentage(defaultPercentage);
		// Normalises the price to 10 ml. A price of 6 for 30 ml stores 6 / 30 * 10 = 2.0.
		flavor.setPrice(parse("price", price) / ml * 10);
		// The PG text is parsed as a double and then truncated, so "70.9" stores 70.
		flavor.setRatio((int) parse("PG", pg));
		// A parse failure here or above throws before putObject, so the store stays unchanged.
		flavor.setAmount(parse("amount", amount));
		dao.putObject(flavor);
	}

	/**
	 * Trims first, so " 5 " parses as 5.0. Text that is not a number becomes a
	 * WrongFlavorException that names the field and quotes the text.
	 */
	private static double parse(String field, String text) throws WrongFlavorException {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			throw new WrongFlavorException("Could not parse " + field + ": " + text);
		}
	}
}
