package com.veldara.photo.birthday.cake.quotes.frame.editor.data.repository

import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.ApiResponse
import com.google.gson.JsonParseException
import java.io.IOException

class MainRepository(private val remoteDataSource: RemoteDataSource) {
    /** The server's answer, or null when it cannot be had (no connection, an error status or an unreadable body). */
    suspend fun fetchData(): ApiResponse? = try {
        remoteDataSource.getData().let { if (it.isSuccessful) it.body() else null }
    } catch (e: IOException) {
        null
    } catch (e: JsonParseException) {
        null
    }
}
