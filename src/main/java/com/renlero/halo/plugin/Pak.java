package com.renlero.halo.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's resource pack as a plug-in reads it: its objects (strings, images, sounds and unknown data) in
 * the pack's order. A plug-in is a subclass whose public constructor takes the pack file and fills the list.
 */
public class Pak {

	private final List objects = new ArrayList();

	public List getObjects() {
		return objects;
	}
}
