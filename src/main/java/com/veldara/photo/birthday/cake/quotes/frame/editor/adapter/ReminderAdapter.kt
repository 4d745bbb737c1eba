/*
 * Lists reminders with name, birth date and upcoming birthday, and runs choosing for deletion. The
 * selecting flag hides or shows every row's checkbox. Each model's isSelected holds whether that
 * row is chosen. The host is told once through onLongPress, reads the choice through
 * selectedReminders, and resets it through clearSelection.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import com.veldara.photo.birthday.cake.quotes.frame.editor.model.ReminderModel
import java.util.ArrayList

/**
 * The reminder rows. A long press starts choosing rows for deletion (and calls [onLongPress] once);
 * while choosing, a tap toggles a row.
 */
class ReminderAdapter(
    private val reminders: ArrayList<ReminderModel>,
    private val context: Context,
    private val onLongPress: () -> Unit
) : RecyclerView.Adapter<ReminderAdapter.Holder>() {

    private var selecting = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txtName)
        val date: TextView = view.findViewById(R.id.txtDate)
        val upcoming: TextView = view.findViewById(R.id.txtUpcoming)
        /**
         * Shown only while choosing; its checked state mirrors the model, not the user's own tap
         * on it.
         */
        val check: CheckBox = view.findViewById(R.id.checkBoxReminder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_reminder, parent, false))

    override fun getItemCount() = reminders.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reminder = reminders[position]
        holder.name.text = reminder.name
        holder.date.text = context.getString(R.string.reminder_birth_date, reminder.birthDate)
        holder.upcoming.text = context.getString(R.string.reminder_upcoming, reminder.upcomingBirthday)
        // Every row shows its checkbox while choosing, so entering or leaving choosing needs a
        // full rebind.
        holder.check.visibility = if (selecting) View.VISIBLE else View.GONE
        holder.check.isChecked = reminder.isSelected
        holder.itemView.setOnClickListener {
            // Outside choosing a tap does nothing.
            if (selecting) toggle(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnLongClickListener {
            if (!selecting) {
                selecting = true
                toggle(holder.bindingAdapterPosition)
                // The full refresh makes all checkboxes appear; toggle has already marked the
                // pressed row.
                notifyDataSetChanged()
                onLongPress()
            }
            true
        }
    }

    private fun toggle(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        // Flips the row's flag and redraws it so the checkbox follows.
        reminders[position].isSelected = !reminders[position].isSelected
        notifyItemChanged(position)
    }

    /**
     * Returns the chosen models in list order; empty when none are chosen.
     */
    fun selectedReminders(): List<ReminderModel> = reminders.filter { it.isSelected }

    fun clearSelection() {
        selecting = false
        for (reminder in reminders) reminder.isSelected = false
        // All flags are cleared and all rows rebound, which hides the checkboxes again.
        notifyDataSetChanged()
    }
}
