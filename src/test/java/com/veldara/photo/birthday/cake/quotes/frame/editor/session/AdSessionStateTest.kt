package com.veldara.photo.birthday.cake.quotes.frame.editor.session

import app.prefs.AppCenterPreferences
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdSessionStateTest {

    @Test
    fun theCategoryWrittenByTheCreationTabsIsWhatTheViewersRead() {
        AdSessionState.instance.setState(1)
        assertEquals(1, AdSessionState.getSessionMode())
        AdSessionState.setCurrentTab(3)
        assertEquals(3, AdSessionState.session.sessionCount)
    }

    @Test
    fun subscribingAsksMyCreationsForTheIconSwap() {
        AdSessionState.isIconSwapPending = false
        AdSessionState.setSubscribedGlobal(true)
        AdSessionState.setCanShowAd(true)
        assertTrue(AdSessionState.isIconSwapPending)
    }

    @Test
    fun subscribedWrittenBySubscriptionIsSeenByEveryPreferencesReader() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(PreferenceHelper.getBoolean(context, "subscribed", false))
        PrefsHelper.setBoolean(context, "subscribed", true)
        assertTrue(PreferenceHelper.PrefsHelper.getBoolean(context, "subscribed", false))
        assertTrue(AppCenterPreferences.readBoolean(context, "subscribed", false))
    }
}
