package com.valrero.vision.subscription

import com.valrero.vision.subscription.billing.BillingClientLifecycle

/** The Application that serves the subscription screens: it holds the app's one billing connection. */
interface AppSubscription {
    val billingClientLifecycle: BillingClientLifecycle
}
