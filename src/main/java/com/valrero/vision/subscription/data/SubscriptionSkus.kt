package com.valrero.vision.subscription.data

/** The keys under which SubscriptionManager keeps what the store told of each plan. */
object SubscriptionSkus {
    const val monthlyPriceKey = "monthly_price"
    const val yearlyPriceKey = "yearly_price"
    const val monthlyMicrosKey = "monthly_price_micros"
    const val yearlyMicrosKey = "yearly_price_micros"
    const val monthlyTrialKey = "monthly_trial_period"
    const val yearlyTrialKey = "yearly_trial_period"
    const val currencyKey = "currency_code"
}
