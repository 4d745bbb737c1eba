package com.veldara.photo.birthday.cake.quotes.frame.editor.data.api

import contentserver.ContentServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {
    /** The server's address is a setting, the system property "api.base.url"; unset, the stand-in content server
     *  (stubs/contentserver) is started on this machine and used. Read on each access, so a changed setting applies. */
    private val baseUrl: String get() = System.getProperty("api.base.url") ?: ContentServer.url()

    val apiService: ApiService
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
