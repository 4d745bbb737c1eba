/*
 * Seeds the ad_ids table through the Room database's SQLite helper and checks which ids Utility's
 * fetchers return for app 7. Utility's static fields are set to null first, so the fetchers read
 * the new rows rather than values left from earlier calls.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid

import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.AppDatabase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilityTest {

    @Test
    fun returnsTheIdsStoredForTheAppAndCategory() {
        val context = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getInstance(context).openHelper.writableDatabase
        // Emptied first so that only the four rows below exist.
        db.execSQL("DELETE FROM ad_ids")
        val rows = listOf(
            arrayOf<Any?>(7, 3, "g-native-1", "f-native-1"),
            arrayOf<Any?>(7, 5, "g-x", "f-banner"),
            arrayOf<Any?>(8, 3, "g-other-app", "f-other-app"),
            arrayOf<Any?>(7, 3, null, "f-native-2"),
        )
        rows.forEach { db.execSQL("INSERT INTO ad_ids (appId, categoryId, googleId, facebookId) VALUES (?, ?, ?, ?)", it) }
        Utility.googleNativeIds = null
        Utility.facebookNativeBannerIds = null
        Utility.googleRewardVideoIds = null

        val utility = Utility()
        // Both app 7, category 3 rows count: the null googleId comes back as "", and app 8's row
        // is left out.
        assertArrayEquals(arrayOf("g-native-1", ""), utility.fetchGoogleNativeIds(context, 7))
        // Only the category 5 row supplies this list, so the category 3 Facebook ids are not in
        // it.
        assertArrayEquals(arrayOf("f-banner"), utility.fetchFacebookNativeBannerIds(context, 7))
        // no rewarded record: Google fetchers answer null and ask again next time
        assertNull(utility.fetchGoogleRewardVideoIds(context, 7))
    }
}
