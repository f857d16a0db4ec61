package com.renlero.halo.unit;

/** One row of a class tab: a string of the class and its translation. */
public class TranslatePairUnit {

	private String original;
	private String destination;

	public TranslatePairUnit(String original, String destination) {
		this.original = original;
		this.destination = destination;
	}

	public final String getOriginal() {
		return original;
	}

	public final String getDestination() {
		return destination;
	}

	public final void setDestination(String destination) {
		this.destination = destination;
	}
}
