package com.renlero.halo.unit;

/**
 * One hit of the string search: the class tab it was found in, the row of
 * that tab's table and the text found.
 */
public class SearchUnit {

	private String className;
	private String row;
	private String text;

	public SearchUnit(String className, String row, String text) {
		this.className = className;
		this.row = row;
		this.text = text;
	}

	public final String getClassName() {
		return className;
	}

	public final String getRow() {
		return row;
	}

	public final String getText() {
		return text;
	}
}
