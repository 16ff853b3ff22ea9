/*
 * A read-only holder: only getters are declared, with no constructor or setters, so its values are
 * whatever the fields were given when the object was built.
 */
package com.elradex.model;

/**
 * A coil recipe in the oldest format, which CoilRecipe2 converts: one wire diameter and material
 * (by index), a strand count, an outer wire for claptons and a ribbon's width and height.
 */
public class CoilRecipe {
	private String name;
	private int    setup;
	private int    type;
	/**
	 * Coil geometry and the stored resistance, which is returned as kept and never recomputed
	 * here.
	 */
	private double wraps;
	private double legsLength;
	private double resistance;
	private double innerDiameter;
	private double wireDiameterMm;
	private int    wireMaterial;
	private int    strands;
	/**
	 * The outer wire's diameter and material index, kept apart from the core's.
	 */
	private double wireOuterDiameterMm;
	private int    wireOuterMaterial;
	private double width;
	private double height;

	public String getName() {
		return name;
	}

	public int getSetup() {
		return setup;
	}

	public int getType() {
		return type;
	}

	public double getWraps() {
		return wraps;
	}

	public double getLegsLength() {
		return legsLength;
	}

	public double getResistance() {
		return resistance;
	}

	public double getInnerDiameter() {
		return innerDiameter;
	}

	public double getWireDiameterMm() {
		return wireDiameterMm;
	}

	public int getWireMaterial() {
		return wireMaterial;
	}

	public int getStrands() {
		return strands;
	}

	public double getWireOuterDiameterMm() {
		return wireOuterDiameterMm;
	}

	public int getWireOuterMaterial() {
		return wireOuterMaterial;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}
}
