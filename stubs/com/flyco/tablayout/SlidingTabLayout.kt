// Stand-in for FlycoTabLayout's SlidingTabLayout, which no registry serves: Material's TabLayout with the one
// member the callers use, setViewPager, which titles the tabs from the pager adapter's page titles.
package com.flyco.tablayout

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class SlidingTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    fun setViewPager(viewPager: ViewPager) = setupWithViewPager(viewPager)
}
