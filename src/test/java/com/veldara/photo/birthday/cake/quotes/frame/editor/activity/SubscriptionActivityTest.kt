/*
 * Robolectric tests of SubscriptionActivity covering the plan prices shown, the billing flow
 * launched for the chosen plan, and a reported purchase marking the user subscribed. Each test
 * opens the screen and idles the main looper so that billing callbacks are delivered before any
 * assertion. Subscription state is read from the "subscribed" preference.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ids.ViewIds
import com.android.billingclient.api.BillingClient
import com.valrero.vision.subscription.viewmodel.SubscriptionViewModel
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    /**
     * Idling after setup lets the billing results arrive before the caller reads the views.
     */
    private fun open(): SubscriptionActivity {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * False unless a purchase has set the preference.
     */
    private fun subscribed(activity: SubscriptionActivity) = PreferenceHelper.getBoolean(activity, "subscribed", false)

    @Test
    fun showsBothPlansWithTheStorePrices() {
        // the first visit keeps what the store tells; the screen shows it from then on
        Robolectric.buildActivity(SubscriptionActivity::class.java).setup().also {
            shadowOf(Looper.getMainLooper()).idle()
        }.pause().stop().destroy()

        // The second visit must show the prices kept from the first.
        val activity = open()
        assertEquals("₹299.00", activity.findViewById<TextView>(ViewIds.txtMonthPrize).text.toString())
        assertEquals("₹1,799.00", activity.findViewById<TextView>(ViewIds.txtYearPrize).text.toString())
        assertEquals("7 Day Free Trial", activity.findViewById<TextView>(ViewIds.txtFreeTrialYear).text.toString())
    }

    @Test
    fun subscribeLaunchesTheChosenPlansFlowAndAnUnpaidOneGrantsNoPremium() {
        val activity = open()
        activity.findViewById<View>(ViewIds.cstOneMonth).performClick()
        activity.findViewById<View>(ViewIds.btnSubscribe).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The billing flow params come from the activity's ViewModel. Picking cstOneMonth must
        // select the monthly product.
        val flow = ViewModelProvider(activity)[SubscriptionViewModel::class.java].billingFlowParams.value!!
        assertEquals("subscribe_monthly_namephoto", flow.skuDetails.sku)
        // the user left the store without paying: nothing premium, and the screen stays
        assertFalse(subscribed(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPaidPurchaseMakesTheUserSubscribed() {
        val activity = open()
        // Reports a yearly purchase. After idling, the preference must be true and the screen must
        // be finishing.
        BillingClient.reportPurchase("subscribe_yearly_namephoto")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(subscribed(activity))
        assertTrue(activity.isFinishing)
    }
}
