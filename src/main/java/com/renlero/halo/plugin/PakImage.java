package com.renlero.halo.plugin;

/** SKELETON — being written. */
public class PakImage extends PakObject {
}
