/*
 * Shows a monthly and a yearly subscription plan, fills in their prices and trial lengths from
 * LiveData maps held by the base class, and starts a purchase for the plan the user picked. The
 * click handlers keep the two radio buttons and the two trial labels in step, and the subscribe
 * tap reads the month radio to set selectedSku before calling buy. onPurchaseResult takes the
 * billing outcome, logs an analytics event, records the subscribed state and closes the screen.
 * State shared across these steps is selectedSku, lastClickTime and the lazily created
 * appEventsLogger.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.button.MaterialButton
import com.inapp.billing.library.util.keys.BillingKeys
import com.veldara.photo.birthday.cake.quotes.frame.editor.R
import app.ids.ViewIds
import com.veldara.photo.birthday.cake.quotes.frame.editor.session.AdSessionState
import com.veldara.photo.birthday.cake.quotes.frame.editor.base.SubscriptionBaseActivity
import com.veldara.photo.birthday.cake.quotes.frame.editor.prefs.PreferenceHelper.PrefsHelper
import java.math.BigDecimal
import java.util.Currency

class SubscriptionActivity : SubscriptionBaseActivity() {
    /**
     * Stays null until onCreate runs; logStartTrialEvent dereferences it with !!, so that method
     * must only run after onCreate.
     */
    private var appEventsLogger: AppEventsLogger? = null

    /**
     * Starts as the yearly SKU and is overwritten on each subscribe tap; when the month radio is
     * unchecked, the yearly SKU is always chosen.
     */
    private var selectedSku = "subscribe_yearly_namephoto"
    /**
     * Starting at 0 means the first subscribe tap always passes the 1000 ms check.
     */
    var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        Glide.with(this).load(R.drawable.sub_ic_shape).centerCrop().into(findViewById<ImageView>(R.id.imgBack))
        // mContext is later passed to PrefsHelper when a purchase result arrives.
        mContext = this@SubscriptionActivity
        appEventsLogger = AppEventsLogger.newLogger(this)
    }

    override fun setupData() {
        setupClickListeners()
    }

    override fun setupViews() {
        // Both maps are keyed by SKU; a missing price key yields null, which leaves the TextView
        // empty.
        pricesLiveData.observe(this, { prices ->
            findViewById<TextView>(ViewIds.txtMonthPrize).text = prices["subscribe_monthly_namephoto"]
            findViewById<TextView>(ViewIds.txtYearPrize).text = prices["subscribe_yearly_namephoto"]
        })

        periodsLiveData.observe(this, { periods ->
            findViewById<TextView>(ViewIds.txtFreeTrialMonth).text = getTrialText(periods["subscribe_monthly_namephoto"]!!)
            findViewById<TextView>(ViewIds.txtFreeTrialYear).text = getTrialText(periods["subscribe_yearly_namephoto"]!!)
        })

    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Reads a period string such as "P3D": the first character is dropped, the last is the unit
     * and the middle is the count. For example, "P3D" gives size 3, num "3" and day "D", so the
     * result is "3 Day Free Trial"; "P1M" gives "1 Month Free Trial", and any other unit uses the
     * Day wording.
     */
    fun getTrialText(period: String): String {
        try {
            val size = period.length
            val num = period.substring(1, size - 1)
            val day = period.substring(size - 1, size)
            Log.d("SubscriptionActivity", "getTrial: $size $num - $day")
            return when (day) {
                "D" -> "$num Day Free Trial"
                "M" -> "$num Month Free Trial"
                "Y" -> "$num Year Free Trial"
                else -> "$num Day Free Trial"
            }
        } catch (e: Exception) {

        }
        // Reached only when substring throws, which happens for strings shorter than two
        // characters, such as "" or "P".
        return "3 Day Free Trial"
    }

    fun setupClickListeners() {
        findViewById<ImageView>(ViewIds.icClose).setOnClickListener {
            onBackPressed()
        }
        // Tapping the row container does the same as tapping its radio. Checking one radio and
        // unchecking the other keeps exactly one plan selected, and only the visible trial label
        // matches that plan.
        findViewById<ConstraintLayout>(ViewIds.cstOneMonth).setOnClickListener {
            findViewById<RadioButton>(ViewIds.rdoOneMonth).isChecked = true
            findViewById<RadioButton>(ViewIds.rdoOneYear).isChecked = false

            // Handle free trial text
            findViewById<TextView>(ViewIds.txtFreeTrialMonth).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtFreeTrialYear).visibility = View.GONE
        }

        findViewById<ConstraintLayout>(ViewIds.cstOneYear).setOnClickListener {
            findViewById<RadioButton>(ViewIds.rdoOneMonth).isChecked = false
            findViewById<RadioButton>(ViewIds.rdoOneYear).isChecked = true

            // Handle free trial text
            findViewById<TextView>(ViewIds.txtFreeTrialMonth).visibility = View.GONE
            findViewById<TextView>(ViewIds.txtFreeTrialYear).visibility = View.VISIBLE
        }


        // The radios are set by hand here too, so a direct tap on a radio and a tap on its row
        // leave the same state.
        findViewById<RadioButton>(ViewIds.rdoOneYear).setOnClickListener {
            findViewById<RadioButton>(ViewIds.rdoOneMonth).apply { isChecked = false }
            findViewById<RadioButton>(ViewIds.rdoOneYear).apply { isChecked = true }

            // Handle free trial text
            findViewById<TextView>(ViewIds.txtFreeTrialMonth).visibility = View.GONE
            findViewById<TextView>(ViewIds.txtFreeTrialYear).visibility = View.VISIBLE
        }
        findViewById<RadioButton>(ViewIds.rdoOneMonth).setOnClickListener {
            findViewById<RadioButton>(ViewIds.rdoOneMonth).apply { isChecked = true }
            findViewById<RadioButton>(ViewIds.rdoOneYear).apply { isChecked = false }

            // Handle free trial text
            findViewById<TextView>(ViewIds.txtFreeTrialMonth).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtFreeTrialYear).visibility = View.GONE
        }


        // On Lollipop and newer, the material button is the purchase trigger and textView12 is
        // hidden; on older versions, textView12 takes that role. Both paths use the same selection
        // and debounce logic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<TextView>(ViewIds.textView12).visibility = View.GONE
            findViewById<MaterialButton>(ViewIds.btnSubscribe).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Remember the selected plan
                    selectedSku = if (this@SubscriptionActivity.findViewById<RadioButton>(ViewIds.rdoOneMonth).isChecked)
                        "subscribe_monthly_namephoto"
                    else
                        "subscribe_yearly_namephoto"
                    
                    // Debounce clicks - prevent multiple rapid clicks
                    if (System.currentTimeMillis() - lastClickTime > 1000) {
                        // Only taps more than 1000 ms after the last accepted tap reach buy. For
                        // example, if the last accepted tap was at 5000, a tap at 5800 is ignored
                        // and one at 6100 goes through. selectedSku is still updated on ignored
                        // taps.
                        lastClickTime = System.currentTimeMillis()
                        
                        buy(selectedSku)
                    }
                }
            }


        } else {
            findViewById<TextView>(ViewIds.textView12).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.textView12).setOnClickListener {
                // Remember the selected plan
                selectedSku = if (findViewById<RadioButton>(ViewIds.rdoOneMonth).isChecked)
                    "subscribe_monthly_namephoto"
                else
                    "subscribe_yearly_namephoto"
                
                // Debounce clicks
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    // Same 1000 ms debounce as the Lollipop branch, with its own lastClickTime.
                    lastClickTime = System.currentTimeMillis()
                    
                    buy(selectedSku)
                }
            }
        }


        findViewById<TextView>(ViewIds.txtTearmsCondition).setOnClickListener {
            startActivity(Intent(this@SubscriptionActivity, TermsConditionActivity::class.java))
        }
        findViewById<TextView>(ViewIds.txtPrivacyPolicy).setOnClickListener {
            startActivity(Intent(this@SubscriptionActivity, PrivacyPolicyActivity::class.java))
        }


    }


    /**
     * Only states 1 and 2 are handled; every state, including unknown ones, still finishes the
     * activity.
     */
    override fun onPurchaseResult(orderId: String, sku: String, purchaseState: Int) {
        Log.d("SubscriptionActivity", "onPurchases: $orderId $sku $purchaseState")

        when (purchaseState) {
            1 -> {
                try {
                    // Only handle the purchase once
                    if (!subscriptionManager.getBoolean(BillingKeys.getPurchaseKey(), false)) {
                        // The trial flag is set only when the purchase key is not already true, so
                        // repeated results for an owned purchase skip both this step and the
                        // logging below.
                        subscriptionManager.setSubscribeTrialActive(true)

                        try {
                            // Converts micros to whole currency units by integer division, so
                            // 499000000 gives 499 and 1990000 gives 1, with the fraction dropped.
                            // A missing map entry or an unknown currency code throws and is caught
                            // below.
                            val price = priceMicrosLiveData.value!![sku]!!.toLong() / 1000000
                            appEventsLogger?.logPurchase(
                                BigDecimal.valueOf(price),
                                Currency.getInstance(currencyLiveData.value ?: "INR"),
                                Bundle().apply {
                                    putString("PaymentState", "Payment Received")
                                    putString("type", sku)
                                }
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    // The same micros-to-units conversion as state 1, but the currency falls back
                    // to an empty string instead of "INR".
                    val price = priceMicrosLiveData.value!![sku]!!.toLong() / 1000000
                    logStartTrialEvent(orderId, currencyLiveData.value ?: "", price.toDouble(), sku)
                    subscriptionManager.setSubscribeTrialActive(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Mark as subscribed
        if (purchaseState == 1 || purchaseState == 2) {
            // Runs for states 1 and 2 even when the try blocks above threw, so the subscribed
            // flags are set regardless of logging success.
            PrefsHelper.setBoolean(mContext, "subscribed", true)
            AdSessionState.setSubscribedGlobal(true)
            AdSessionState.setCanShowAd(true)
        }

        // Closes the screen after every result, so a failed or unknown state also leaves the
        // subscription page.
        finish()
    }

    /**
     * Builds a parameter bundle and logs a custom "StartTrial" event whose value to sum is the
     * whole-unit price; orderId and currency may be null or empty and go into the bundle as they
     * are.
     */
    fun logStartTrialEvent(orderId: String?, currency: String?, amount: Double, type: String) {

        val params = Bundle()
        params.putString("type", type)
        params.putString("price", amount.toString())
        params.putString("fb_order_id", orderId)
        params.putString("fb_currency", currency)

        appEventsLogger!!.logEvent(
            "StartTrial",
            amount,
            params
        )
    }


}
