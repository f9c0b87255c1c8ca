/*
 * Builds the single Retrofit instance that every API interface is created from. As a result they
 * all share one OkHttp client, one base URL and one token interceptor.
 */
package com.peltetia.di

import android.content.Context
import com.peltetia.R
import com.peltetia.data.local.TokenManager
import com.peltetia.data.remote.api.ApiService
import com.peltetia.data.remote.api.NoticeApi
import com.peltetia.data.remote.api.WinningApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** The base URL is the string resource base_url; each request carries the stored session token. */
    @Provides @Singleton
    fun provideRetrofit(@ApplicationContext context: Context, tokenManager: TokenManager): Retrofit {
        // The interceptor reads the token on every request, so a login or logout takes effect on
        // the next call without rebuilding the client.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = tokenManager.getToken()
            val request = chain.request().newBuilder()
            // With no session, as during login or register, requests go out with no Authorization
            // header.
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        // Retrofit rejects a base URL that does not end in "/", so base_url must keep its trailing
        // slash.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides @Singleton
    fun provideWinningApi(retrofit: Retrofit): WinningApi = retrofit.create(WinningApi::class.java)

    @Provides @Singleton
    fun provideNoticeApi(retrofit: Retrofit): NoticeApi = retrofit.create(NoticeApi::class.java)
}
