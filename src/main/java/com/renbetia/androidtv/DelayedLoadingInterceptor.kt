/*
 * Coil interceptor that suspends every image request for half a second, then passes the request on
 * unchanged.
 */
package com.renbetia.androidtv

import coil.intercept.Interceptor
import coil.request.ImageResult
import kotlinx.coroutines.delay

class DelayedLoadingInterceptor : Interceptor {
    
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        delay(500) // 500ms задержка перед началом загрузки
        
        return chain.proceed(chain.request)
    }
}
