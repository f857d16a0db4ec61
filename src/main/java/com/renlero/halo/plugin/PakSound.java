package com.renlero.halo.plugin;

/** SKELETON — being written. */
public class PakSound extends PakObject {
}
