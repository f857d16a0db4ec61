package com.renlero.halo.plugin;

/** SKELETON — being written. */
public class PakString extends PakObject {

	public String getInternalOriginalText() {
		throw new UnsupportedOperationException();
	}

	public String getInternalDestText() {
		throw new UnsupportedOperationException();
	}

	public void setInternalDestText(String text) {
		throw new UnsupportedOperationException();
	}
}
