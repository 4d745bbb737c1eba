/*
 * Hands callers the dialog rows from AppDatabase as LiveData, fetched through the database's
 * dialog DAO.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.repository

import androidx.lifecycle.LiveData
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.AppDatabase
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity.DialogEntity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DialogRepository(private val db: AppDatabase) {

    fun getData(): LiveData<List<DialogEntity>> {
        // runBlocking holds the calling thread until the DAO call inside returns its LiveData.
        return runBlocking {
            coroutineScope  {
                db.dialogDao().getAll()
            }
        }
    }
}
