/*
 * Supplies a new DigitalWishFragment for each page; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * only the page in view is resumed.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.pager.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.kotlin.fragment.DigitalWishFragment

/** The digital-wish pages: one DigitalWishFragment per type, in the order given. */
class CardPagerAdapter(fm: FragmentManager, private val types: Array<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = types.size

    /**
     * Called only when the pager has no stored fragment for this position.
     */
    override fun getItem(position: Int) = DigitalWishFragment.newInstance(types[position])
}
