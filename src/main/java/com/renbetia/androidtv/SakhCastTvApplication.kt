/*
 * Sets up the application at startup: it loads the ThreeTen backport's time-zone data and, as
 * Coil's ImageLoaderFactory, supplies the app's shared image loader. That loader puts the delaying
 * interceptor in front of every request and caches images in memory and on disk.
 */
package com.renbetia.androidtv

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.transition.CrossfadeTransition
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.Dispatchers
import okio.Path.Companion.toOkioPath

@HiltAndroidApp(Application::class)
class SakhCastTvApplication : Hilt_SakhCastTvApplication(), ImageLoaderFactory {
    
    override fun onCreate() {
        // Keep super.onCreate first so the generated Hilt base finishes its setup before the app's
        // own startup code.
        super.onCreate()
        
        // Инициализация ThreeTen Android Backport
        AndroidThreeTen.init(this)
    }
    
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .components {
                // Every request through this loader waits the interceptor's 500 ms before it goes
                // on down the chain.
                add(DelayedLoadingInterceptor())
            }
            .memoryCache {
                // Holds decoded images in up to a quarter of the app's available memory.
                MemoryCache.Builder(this)
                    .maxSizePercent(0.25)
                    .strongReferencesEnabled(true)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.toOkioPath())
                    .maxSizePercent(0.05)
                    .build()
            }
            .fetcherDispatcher(Dispatchers.IO)
            .decoderDispatcher(Dispatchers.Default)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .transitionFactory(CrossfadeTransition.Factory(100))
            .respectCacheHeaders(false)
            .build()
    }
}
