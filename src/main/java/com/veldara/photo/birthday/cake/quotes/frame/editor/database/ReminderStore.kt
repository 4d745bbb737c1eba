/*
 * Keeps birthday reminders in one SQLite table. add inserts a row and writes the new rowid back
 * into the model. loadAll rebuilds the models in id order. deleteReminders removes rows by those
 * ids, so the models it gets need ids from add or loadAll.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.ReminderModel
import java.util.ArrayList

/** The birthday reminders in a small SQLite database. Every call is synchronous, so it may run on the main thread. */
class ReminderStore(context: Context?) : SQLiteOpenHelper(context, "reminders.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, upcoming TEXT NOT NULL, birth_date TEXT NOT NULL)")
    }

    /**
     * Empty: at version 1 there is nothing to migrate, so a higher version would keep the old
     * table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun loadAll(): ArrayList<ReminderModel> {
        val list = ArrayList<ReminderModel>()
        readableDatabase.rawQuery("SELECT id, name, upcoming, birth_date FROM reminder ORDER BY id", null).use { c ->
            while (c.moveToNext()) {
                // Columns are read by position, in the SELECT's order; selection is not stored, so
                // every loaded row starts unselected.
                list.add(ReminderModel(c.getString(1), c.getString(2), c.getString(3), false).apply { id = c.getLong(0) })
            }
        }
        return list
    }

    fun add(reminder: ReminderModel) {
        val values = ContentValues()
        values.put("name", reminder.name)
        values.put("upcoming", reminder.upcomingBirthday)
        values.put("birth_date", reminder.birthDate)
        reminder.id = writableDatabase.insert("reminder", null, values)
    }

    fun deleteReminders(reminders: List<ReminderModel>) {
        val db = writableDatabase
        for (reminder in reminders) db.delete("reminder", "id = ?", arrayOf(reminder.id.toString()))
    }
}
