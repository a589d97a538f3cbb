/*
 * Provides the ExoPlayer at view-model scope, so every injection within one view model receives
 * the same player instance.
 */
package com.renbetia.androidtv.di

import android.content.Context
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.renbetia.androidtv.data.AppInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

/** One ExoPlayer per player view model, which releases it; its HTTP requests carry AppInfo.userAgent. */
@Module
@InstallIn(ViewModelComponent::class)
object PlayerModule {

    @Provides
    @ViewModelScoped
    fun provideExoPlayer(@ApplicationContext context: Context): ExoPlayer {
        // The DefaultMediaSourceFactory fetches all media through this HTTP data source factory,
        // so every media request sends the user agent.
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(AppInfo(context).userAgent)
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
    }
}
