package com.renlero.halo.plugin;

/** A sound of the pack (its bytes as stored). */
public class PakSound extends PakObject {

	public PakSound(String name, byte[] data) {
		super(name, data);
	}
}
