/*
 * Builds the app-wide singletons: a PreferencesManager over a private SharedPreferences file, the
 * media session manager, and the HTTP stack. The OkHttp client reads the stored token on every
 * request, so a log-in or log-out takes effect on the next call without rebuilding anything. The
 * Retrofit service is created on top of that client.
 */
package com.renbetia.androidtv.di

import android.content.Context
import com.renbetia.androidtv.data.ApiService
import com.renbetia.androidtv.data.AppInfo
import com.renbetia.androidtv.data.MediaSessionManager
import com.renbetia.androidtv.data.PreferencesManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The system property that holds the API server's base URL; runs and tests set it. */
const val BASE_URL_PROPERTY = "api.base.url"
/**
 * Used when BASE_URL_PROPERTY is unset. Retrofit requires a base URL that ends in a slash, as this
 * one does.
 */
const val DEFAULT_BASE_URL = "http://localhost:8080/"

const val PREFERENCES_NAME = "app_preferences"

/** The PreferencesManager key of the log-in token that every API call sends. */
const val TOKEN_KEY = "token"

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun providePreferencesManager(@ApplicationContext context: Context): PreferencesManager =
        PreferencesManager(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))

    @Provides
    @Singleton
    fun provideMediaSessionManager(@ApplicationContext context: Context): MediaSessionManager =
        MediaSessionManager(context)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        preferencesManager: PreferencesManager
    ): OkHttpClient {
        val appInfo = AppInfo(context)
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().header("User-Agent", appInfo.userAgent)
                // The token is read per request, not when the client is built, so a token saved
                // after start-up is sent from the next call on.
                val token = preferencesManager.preferences.getString(TOKEN_KEY, null)
                // An empty string counts as no token, so storing "" also stops the Authorization
                // header.
                if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(client: OkHttpClient): ApiService {
        // Unknown fields in a response are skipped instead of failing the decode.
        val json = Json { ignoreUnknownKeys = true }
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)
    }
}
