package com.renlero.halo.plugin;

/** One object of a resource pack: its name in the pack, its bytes, and whether it was changed. */
public abstract class PakObject {

	private final String name;
	private final byte[] data;
	private boolean modify;

	protected PakObject(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public byte[] getData() {
		return data;
	}

	public int getSize() {
		return data == null ? 0 : data.length;
	}

	/** The object's text as the pack holds it; only a string has one. */
	public String getInternalOriginalText() {
		return null;
	}

	/** The object's translated text; only a string has one. */
	public String getInternalDestText() {
		return null;
	}

	public boolean isModify() {
		return modify;
	}

	public void setModify(boolean modify) {
		this.modify = modify;
	}
}
