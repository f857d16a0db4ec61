package com.renlero.halo.plugin;

/** A text of the pack and its translation; it counts as changed once the translation differs from the text. */
public class PakString extends PakObject {

	private final String originalText;
	private String destText;

	public PakString(String name, String text) {
		super(name, null);
		this.originalText = text;
		this.destText = text;
	}

	public String getInternalOriginalText() {
		return originalText;
	}

	public String getInternalDestText() {
		return destText;
	}

	public void setInternalDestText(String text) {
		destText = text;
		setModify(!originalText.equals(text));
	}
}
