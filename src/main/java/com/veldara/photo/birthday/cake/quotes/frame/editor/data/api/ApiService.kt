/*
 * Declares the single Retrofit call: a GET of data.json, answered as a Response wrapping
 * ApiResponse.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.data.api

import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

interface ApiService {
    @GET("data.json")
    suspend fun getData(): Response<ApiResponse>
}
