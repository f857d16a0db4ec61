package com.renlero.halo.plugin;

import java.util.List;

/** SKELETON — being written. */
public class Pak {

	public List getObjects() {
		throw new UnsupportedOperationException();
	}
}
