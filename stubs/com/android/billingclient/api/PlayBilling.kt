/* Stand-in for Google Play Billing (a billing service, not rebuilt): it connects at once, answers product queries
 * from products.tsv beside it, and answers every purchase flow as the user leaving the store without paying (a
 * cancelled result, no purchases). Only a test's own call to BillingClient.reportPurchase reports a paid purchase. */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class SkuDetails(
    val sku: String, val price: String, val priceAmountMicros: Long, val priceCurrencyCode: String,
    val freeTrialPeriod: String
)

class Purchase(val orderId: String, val sku: String, val purchaseState: Int, val purchaseToken: String) {
    var isAcknowledged = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val responseCode: Int, val purchasesList: List<Purchase>?)
}

class SkuDetailsParams private constructor(internal val skus: List<String>) {
    class Builder {
        private var skus = emptyList<String>()
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        /**
         * setType ignores its argument, so a query matches listed products of any type, where the
         * library queries only the type set.
         */
        fun setType(type: String) = this
        fun build() = SkuDetailsParams(skus)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(internal val skuDetails: SkuDetails) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(internal val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    /** What the user owns: only purchases a test reported. */
    private val owned = mutableListOf<Purchase>()
    var isReady = false
        private set

    object SkuType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_DISCONNECTED = -1
        const val ITEM_UNAVAILABLE = 4
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * This does nothing here, while the library's build refuses a client on which
         * enablePendingPurchases was not called.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener!!).also { latest = it }
    }

    /**
     * Setup is reported from inside this call, where the library reports it later, once the Play
     * service is bound.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        if (!isReady) return listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null)
        val lines = BillingClient::class.java.getResourceAsStream("products.tsv")!!.bufferedReader().readLines()
        val details = lines.filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
            .filter { it[0] in params.skus }.map { SkuDetails(it[0], it[1], it[2].toLong(), it[3], it[4]) }
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details)
    }

    fun queryPurchases(skuType: String): Purchase.PurchasesResult =
        if (isReady) Purchase.PurchasesResult(BillingResponseCode.OK, owned.toList())
        else Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, null)

    /** No payment can be made here: the user leaves the store without paying, so the flow reports no purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return BillingResult(BillingResponseCode.OK)
    }

    /**
     * Readiness is not checked here, unlike the library, which answers SERVICE_DISCONNECTED when
     * not connected.
     */
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = owned.find { it.purchaseToken == params.purchaseToken }
        purchase?.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(
            BillingResult(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_UNAVAILABLE))
    }

    companion object {
        private var latest: BillingClient? = null

        fun newBuilder(context: Context) = Builder()

        /** For tests only: the store reports a paid purchase of [sku] to the app's client. */
        fun reportPurchase(sku: String) {
            val client = latest!!
            // Tokens come from the SKU alone, so two reports of one SKU share a token and an
            // acknowledgement finds the first.
            val purchase = Purchase("GPA.${client.owned.size + 1}", sku, Purchase.PurchaseState.PURCHASED, "token-$sku")
            client.owned += purchase
            client.listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
        }
    }
}
