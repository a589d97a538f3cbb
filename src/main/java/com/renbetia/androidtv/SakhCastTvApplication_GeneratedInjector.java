package com.renbetia.androidtv;

/**
 * This is an empty marker type for injecting the application, with no members.
 */
public interface SakhCastTvApplication_GeneratedInjector {
}
