package com.renbetia.androidtv;

/**
 * This is an empty marker type that the activity component is cast through before injection.
 */
public interface MainActivity_GeneratedInjector {
}
