package com.veldara.photo.birthday.cake.quotes.frame.editor.cards.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veldara.photo.birthday.cake.quotes.frame.editor.categorys.fragments.CardPagerFragment

/**
 * The category sheet's pages: a CardPagerFragment of [type] ("PhotoCake", "Card" or "Cake") per category key. The
 * sheet fills [categoryList] and [titleList] in place and then calls notifyDataSetChanged.
 */
class CardPagerAdapter(
    fm: FragmentManager,
    private val type: String,
    private val categoryList: ArrayList<String>,
    private val titleList: ArrayList<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = categoryList.size

    override fun getItem(position: Int): Fragment = CardPagerFragment().apply {
        arguments = bundleOf("type" to type, "category" to categoryList[position])
    }

    override fun getPageTitle(position: Int): CharSequence? = titleList.getOrNull(position)
}
