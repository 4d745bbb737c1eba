package com.veldara.photo.birthday.cake.quotes.frame.editor.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

/**
 * One per category key in the hosting activity. The page loads its items itself (CardPagerFragment.getData), so
 * [setup] has nothing to keep: holding the activity here would outlive it across a configuration change.
 */
class CategoryPageViewModel : ViewModel() {
    fun setup(activity: FragmentActivity) = Unit
}
