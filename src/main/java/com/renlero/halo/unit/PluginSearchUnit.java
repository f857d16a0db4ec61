package com.renlero.halo.unit;

/** One hit of the search in a plug-in pack: the text found and the index of its pack object. */
public class PluginSearchUnit {

	private String text;
	private String index;

	public PluginSearchUnit(String text, String index) {
		this.text = text;
		this.index = index;
	}

	public final String getText() {
		return text;
	}

	public final String getIndex() {
		return index;
	}
}
