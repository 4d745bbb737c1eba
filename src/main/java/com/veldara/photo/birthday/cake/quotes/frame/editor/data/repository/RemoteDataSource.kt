/*
 * Thin wrapper that hands ApiService's data call through unchanged to MainRepository.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.data.repository

import com.veldara.photo.birthday.cake.quotes.frame.editor.data.api.ApiService

class RemoteDataSource(private val apiService: ApiService) {
    suspend fun getData() = apiService.getData()
}
