package com.inapp.billing.library.util.keys

object BillingKeys {
    /** Set once a paid purchase has been handled (SubscriptionManager.setSubscribeTrialActive). */
    fun getPurchaseKey() = "subscribe_trial_active"
}
