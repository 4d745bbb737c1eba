/*
 * Works as a lifecycle observer: onCreate connects, and a successful setup queries both
 * subscription SKUs and the current purchases; onDestroy disconnects and clears the purchase list.
 * Purchases from queries and from finished flows all pass through processPurchases, which
 * acknowledges paid ones and publishes the list. Screens read skuDetails and purchases as LiveData
 * and start buying with launchBillingFlow.
 */
package com.valrero.vision.subscription.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The app's one Play billing connection: connected while a screen that observes it is alive, it publishes the
 * subscription products and the user's purchases, and acknowledges paid purchases.
 */
class BillingClientLifecycle(application: Application) : DefaultLifecycleObserver, PurchasesUpdatedListener,
    BillingClientStateListener {

    /**
     * Null means unknown, before the first query or after onDestroy, which differs from an empty
     * list.
     */
    val purchases = MutableLiveData<List<Purchase>?>()
    /**
     * Keyed by SKU id, such as "subscribe_monthly_namephoto"; posted only after a successful
     * query.
     */
    val skuDetails = MutableLiveData<Map<String, SkuDetails>>()

    /**
     * This object receives purchase updates; pending purchases are allowed, and processPurchases
     * does not acknowledge them because they are not PURCHASED.
     */
    private val billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()

    override fun onCreate(owner: LifecycleOwner) {
        // The isReady check avoids a second connection when several owners observe this.
        if (!billingClient.isReady) billingClient.startConnection(this)
    }

    // what was known of the purchases is asked again on the next connection
    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) billingClient.endConnection()
        // setValue, so this must run on the main thread, where lifecycle callbacks arrive.
        purchases.value = null
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A failed setup leaves both LiveData as they were, and nothing here retries.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails()
            queryPurchases()
        }
    }

    // the next screen that observes this reconnects
    override fun onBillingServiceDisconnected() {}

    fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
            .setSkusList(listOf("subscribe_monthly_namephoto", "subscribe_yearly_namephoto")).build()
        billingClient.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                // postValue, because the callback may arrive off the main thread.
                skuDetails.postValue(list.associateBy { it.sku })
            }
        }
    }

    fun queryPurchases() {
        val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        // A non-OK result publishes nothing and keeps the previous list.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) processPurchases(result.purchasesList)
    }

    // a cancelled or failed flow leaves what is known as it is
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) processPurchases(purchases)
    }

    private fun processPurchases(list: List<Purchase>?) {
        // Results are ignored; an unacknowledged purchase stays unacknowledged, so the next query
        // tries it again.
        list?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }?.forEach {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            billingClient.acknowledgePurchase(params) {}
        }
        // The whole list is posted, pending and already acknowledged purchases included; the
        // filter above only picks what to acknowledge.
        purchases.postValue(list)
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = billingClient.launchBillingFlow(activity, params)
}
