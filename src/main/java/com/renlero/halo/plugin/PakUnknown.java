package com.renlero.halo.plugin;

/** Data of the pack that the plug-in does not know (its bytes as stored). */
public class PakUnknown extends PakObject {

	public PakUnknown(String name, byte[] data) {
		super(name, data);
	}
}
