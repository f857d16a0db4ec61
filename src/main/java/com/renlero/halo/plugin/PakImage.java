package com.renlero.halo.plugin;

/** An image of the pack (its bytes as stored). */
public class PakImage extends PakObject {

	public PakImage(String name, byte[] data) {
		super(name, data);
	}
}
