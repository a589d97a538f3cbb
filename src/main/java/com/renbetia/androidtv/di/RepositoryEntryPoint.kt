/*
 * Exposes the singleton repository through Hilt's EntryPoints, so the same instance the app
 * injects can be fetched from the application component.
 */
package com.renbetia.androidtv.di

import com.renbetia.androidtv.data.repository.SakhCastRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The repository for code that Hilt does not inject: tests reach the app's graph through it. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RepositoryEntryPoint {
    fun repository(): SakhCastRepository
}
