/*
 * Describes one wire by its kind, size and material, and renders it as a share line. Composite
 * recipes keep their parts in cores and outers. The subclass fills the protected fields, while the
 * private ones go through setters.
 */
package com.elradex.model;

import com.elradex.models.Material;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A wire of the older coil recipes: a round (kind 0) or ribbon (kind 1) strand of one material, or,
 * for a recipe, the core and outer wires it is built from. CoilRecipe2 fills the protected fields
 * directly.
 */
public class Wire {
	protected int             type;
	protected ArrayList<Wire> cores;
	protected ArrayList<Wire> outers;
	protected double          resistance;
	protected double          innerDiameter;
	private   int             kind;
	private   double          mm;
	private   double          width;
	private   double          height;
	/**
	 * Starts as a fresh Material, so toShare has an object to read unless setMaterial is given
	 * null.
	 */
	private   Material        material = new Material();

	public int getType() {
		return type;
	}

	public double getResistance() {
		return resistance;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setMm(double mm) {
		this.mm = mm;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	/** One line for sharing, numbered from 1: the size and the material. */
	public String toShare(int i) {
		// Any kind other than 0 prints width x height. Locale.ENGLISH keeps the decimal point, so
		// mm 0.4 gives "0.400 mm".
		String size = kind == 0 ? String.format(Locale.ENGLISH, "%.3f mm", mm)
				: String.format(Locale.ENGLISH, "%.3f x %.3f mm", width, height);
		return "Wire " + (i + 1) + ": " + size + " " + material.getName() + "\n";
	}
}
