package com.veldara.photo.birthday.cake.quotes.frame.editor.model

/**
 * One stored birthday: the next date as "d/M/yyyy", the birth date as typed, and whether the row is
 * chosen for deletion. id is the store's key (0 until the store has saved it).
 */
class ReminderModel(
    val name: String,
    val upcomingBirthday: String,
    val birthDate: String,
    var isSelected: Boolean
) {
    var id: Long = 0
}
