package com.renlero.halo.plugin;

/** SKELETON — being written. */
public abstract class PakObject {

	public boolean isModify() {
		throw new UnsupportedOperationException();
	}
}
