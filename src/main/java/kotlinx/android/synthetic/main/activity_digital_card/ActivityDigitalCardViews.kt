package kotlinx.android.synthetic.main.activity_digital_card

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import app.ids.ViewIds

// The views of activity_digital_card, looked up in the activity as the synthetic accessors did.
val Activity.viewPager2: ViewPager get() = findViewById(ViewIds.viewPager2)
