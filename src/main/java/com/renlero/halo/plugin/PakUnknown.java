package com.renlero.halo.plugin;

/** SKELETON — being written. */
public class PakUnknown extends PakObject {
}
