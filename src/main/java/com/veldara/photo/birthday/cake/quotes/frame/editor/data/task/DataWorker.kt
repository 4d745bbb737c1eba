/*
 * Runs as a background WorkManager job. It fetches data from the remote API through MainRepository
 * and checks the answer's status and message. If the answer is accepted, saveResponse writes it
 * into the app database. Each run builds the database and repository, then works on the IO
 * dispatcher. A null answer, an answer that fails the check, or a thrown exception gives failure;
 * a stored answer gives success.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.data.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.repository.MainRepository
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.repository.RemoteDataSource
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.model.ApiResponse
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.api.RetrofitBuilder
import com.veldara.photo.birthday.cake.quotes.frame.editor.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DataWorker(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = coroutineScope{
        val db = AppDatabase.getDatabase(context)
        val repository = MainRepository(RemoteDataSource(RetrofitBuilder.apiService))
        withContext(Dispatchers.IO){
            val apiResponse = repository.fetchData()
            // A null answer fails the run at once, without asking WorkManager to retry.
            if (apiResponse == null){
                Result.failure()
            }
            else{
                // Both values must match exactly: status "1" and message "success".
                if (apiResponse.status == "1" && apiResponse.message == "success"){
                    // Any exception from saving is printed and turned into a failure result
                    // instead of leaving doWork.
                    try{
                        handleData(apiResponse,db)
                        Result.success()
                    } catch (e: Exception){
                        e.printStackTrace()
                        Result.failure()
                    }
                }
                else{
                    // An answer without both success markers stores nothing, so it fails the work.
                    Result.failure()
                }
            }
        }
    }

    /**
     * doWork already calls this on IO, so the switch only matters for other callers.
     */
    suspend fun handleData(response: ApiResponse, database: AppDatabase): Unit = withContext(Dispatchers.IO) {
        response.saveResponse(database)
    }
}
