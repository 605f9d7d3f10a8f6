package com.fenvodex.android.util;

/**
 * Marker interface to identify objects which can be converted from and into JSON.
 */
public interface Gsonable {
}
