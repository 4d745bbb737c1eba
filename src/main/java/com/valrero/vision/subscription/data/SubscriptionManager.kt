/*
 * Wraps one private SharedPreferences file named subscription: the typed getters read any key with
 * a default, while each setter writes one fixed key, the price and trial keys from
 * SubscriptionSkus and the trial flag from BillingKeys. Setters use apply, so a getter on the same
 * file sees the new value at once even before it reaches disk.
 */
package com.valrero.vision.subscription.data

import android.content.Context
import com.inapp.billing.library.util.keys.BillingKeys

/** The subscription store: the plans' prices and trial periods as the store last told them, and the purchase state. */
class SubscriptionManager(context: Context) {
    private val prefs = context.getSharedPreferences("subscription", Context.MODE_PRIVATE)

    fun getString(key: String, default: String) = prefs.getString(key, default)!!
    fun getLong(key: String, default: Long) = prefs.getLong(key, default)
    fun getBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)

    /**
     * is_subscribed and the trial-active flag are separate keys, and each setter changes only its
     * own.
     */
    fun setSubscribed(subscribed: Boolean) = prefs.edit().putBoolean("is_subscribed", subscribed).apply()
    fun setSubscribeTrialActive(active: Boolean) = prefs.edit().putBoolean(BillingKeys.getPurchaseKey(), active).apply()

    fun setMonthlyPrice(price: String) = prefs.edit().putString(SubscriptionSkus.monthlyPriceKey, price).apply()
    fun setMonthlyPriceMicros(micros: Long) = prefs.edit().putLong(SubscriptionSkus.monthlyMicrosKey, micros).apply()
    fun setMonthlyFreeTrialPeriod(period: String) = prefs.edit().putString(SubscriptionSkus.monthlyTrialKey, period).apply()
    fun setYearlyPrice(price: String) = prefs.edit().putString(SubscriptionSkus.yearlyPriceKey, price).apply()
    fun setYearlyPriceMicros(micros: Long) = prefs.edit().putLong(SubscriptionSkus.yearlyMicrosKey, micros).apply()
    fun setYearlyFreeTrialPeriod(period: String) = prefs.edit().putString(SubscriptionSkus.yearlyTrialKey, period).apply()
    fun setCurrencyCode(code: String) = prefs.edit().putString(SubscriptionSkus.currencyKey, code).apply()
}
