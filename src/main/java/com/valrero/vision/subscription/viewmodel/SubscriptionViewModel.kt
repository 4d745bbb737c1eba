/*
 * Exposes the billing lifecycle's plan details to a screen and turns a chosen plan into
 * purchase-flow parameters, which the screen observes on billingFlowParams to start the flow. Both
 * queries pass straight through to the lifecycle object that the application holds.
 */
package com.valrero.vision.subscription.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.valrero.vision.subscription.AppSubscription

class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {
    private val billingClientLifecycle = (application as AppSubscription).billingClientLifecycle

    val skuDetails: LiveData<Map<String, SkuDetails>> = billingClientLifecycle.skuDetails
    val billingFlowParams = MutableLiveData<BillingFlowParams?>()

    fun queryPurchases() = billingClientLifecycle.queryPurchases()

    fun querySkuDetails() = billingClientLifecycle.querySkuDetails()

    /** Asks for the purchase flow of [sku], once the store has told its details. */
    fun buy(sku: String) {
        // An unknown sku, or details the store has not delivered yet, returns early and leaves
        // billingFlowParams as it was.
        val details = skuDetails.value?.get(sku) ?: return
        billingFlowParams.value = BillingFlowParams.newBuilder().setSkuDetails(details).build()
    }
}
