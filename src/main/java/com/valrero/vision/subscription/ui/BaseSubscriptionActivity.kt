/*
 * Base activity that caches subscription prices, price micros, trial periods and currency, and
 * keeps SubscriptionManager's subscribed flag in step with purchases. In onCreate it reads the
 * cached values, or built-in defaults, into SKU-keyed maps and publishes them through LiveData. It
 * then binds the application's BillingClientLifecycle to this lifecycle. Purchases from that
 * client go through registerPurchases, which sets the flag and passes the first purchase to the
 * subclass. SKU details from the view model are written back to SubscriptionManager, and billing
 * flow params from it launch the billing UI.
 */
package com.valrero.vision.subscription.ui

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.valrero.vision.subscription.AppSubscription
import com.valrero.vision.subscription.billing.BillingClientLifecycle
import com.valrero.vision.subscription.data.SubscriptionManager
import com.valrero.vision.subscription.data.SubscriptionSkus
import com.valrero.vision.subscription.viewmodel.SubscriptionViewModel

/**
 * SubscriptionActivity to support subscriptions
 */
abstract class BaseSubscriptionActivity : AppCompatActivity() {
    private val viewModel: SubscriptionViewModel by viewModels()
    lateinit var subscriptionManager: SubscriptionManager

    // Prices are stored in a Map as (SKU, Price) pairs
    private val prices = HashMap<String, String>()
    /**
     * Keyed by SKU like prices, but the values are amounts in micros, so a default of 250 is
     * stored as 250,000,000.
     */
    private val priceMicros = HashMap<String, Long>()
    private val periods = HashMap<String, String>()
    /**
     * These LiveData fields are set once, in onCreate, to the same map instances held above.
     */
    val pricesLiveData = MutableLiveData<HashMap<String, String>>()
    val priceMicrosLiveData = MutableLiveData<HashMap<String, Long>>()

    val currencyLiveData = MutableLiveData<String>()

    val periodsLiveData = MutableLiveData<HashMap<String, String>>()

    // The class that implements all billing interactions
    lateinit var billingClientLifecycle: BillingClientLifecycle


    fun queryPurchases(){
        viewModel.queryPurchases()
    }

    fun querySkuDetails(){
        viewModel.querySkuDetails()
    }

    fun buy(sku: String) {
        viewModel.buy(sku)
    }

    /**
     * A null or empty list clears the subscribed flag. Otherwise the user counts as subscribed if
     * any purchase is PURCHASED, so one PENDING and one PURCHASED purchase gives true.
     */
    fun registerPurchases(purchases: List<Purchase>?) {
        if (purchases != null) {
            Log.d("SubscriptionActivity","registerPurchases: ${purchases.size}")
            if(purchases.isNotEmpty()) {
                subscriptionManager.setSubscribed(purchases.any {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                })
                // Only the first purchase is reported to the subclass, whatever its state.
                onPurchaseResult(purchases[0].orderId, purchases[0].sku, purchases[0].purchaseState)
            }else{
                subscriptionManager.setSubscribed(false)
            }
        } else {
            subscriptionManager.setSubscribed(false)
        }
    }

    /**
     * Called by registerPurchases, only for the first entry of a non-empty list.
     */
    abstract fun onPurchaseResult(orderId: String, sku:String, purchaseState:Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before the cached values are read below and before the purchases observer
        // can call registerPurchases.
        subscriptionManager = SubscriptionManager(this)
        // Load the stored prices, price micros and trial periods
        with(SubscriptionSkus) {
            // The defaults apply only when nothing is stored under the key yet.
            prices["subscribe_monthly_namephoto"] =
                subscriptionManager.getString(monthlyPriceKey,"\u20B9250.00")
            prices["subscribe_yearly_namephoto"] =
                subscriptionManager.getString(yearlyPriceKey,"\u20B91,550.00")

            priceMicros["subscribe_monthly_namephoto"] =
                subscriptionManager.getLong(monthlyMicrosKey,250*1000_000L)
            priceMicros["subscribe_yearly_namephoto"] =
                subscriptionManager.getLong(yearlyMicrosKey,1550*1000_000L)

            periods["subscribe_monthly_namephoto"] =
                subscriptionManager.getString(monthlyTrialKey,"P3D")
            periods["subscribe_yearly_namephoto"] =
                subscriptionManager.getString(yearlyTrialKey,"P3D")

            currencyLiveData.value = subscriptionManager.getString(currencyKey,"INR")

        }

        pricesLiveData.value = prices //update the live data
        priceMicrosLiveData.value = priceMicros //update the live data
        periodsLiveData.value = periods

        // Get the billingClientLifecycle from the application and bind it to this lifecycle
        billingClientLifecycle = (application as AppSubscription).billingClientLifecycle
        // As an observer, the billing client receives this activity's lifecycle events.
        lifecycle.addObserver(billingClientLifecycle)

        // Every emission goes through registerPurchases, including null, which marks the user as
        // unsubscribed.
        billingClientLifecycle.purchases.observe(this, {
            registerPurchases(it)
        })

        viewModel.billingFlowParams.observe(this, { billingFlowParams ->
            if (billingFlowParams != null) {
                // Null params are skipped, so the billing UI is launched only for a real request.
                billingClientLifecycle.launchBillingFlow(this, billingFlowParams)
            }
        })

        // Only the two known SKUs are stored and all others are ignored. Both branches write the
        // currency code, so the last matched SKU's currency is the one kept. The maps and LiveData
        // of this activity are not touched here. They are read again only in onCreate.
        viewModel.skuDetails.observe(this, { skuDetailsMap ->
            for ((_, value) in skuDetailsMap) {
                if(value.sku == "subscribe_monthly_namephoto") {
                    subscriptionManager.setMonthlyPrice(value.price)
                    subscriptionManager.setMonthlyPriceMicros(value.priceAmountMicros)
                    subscriptionManager.setMonthlyFreeTrialPeriod(value.freeTrialPeriod)
                    subscriptionManager.setCurrencyCode(value.priceCurrencyCode)
                }else if(value.sku == "subscribe_yearly_namephoto"){
                    subscriptionManager.setYearlyPrice(value.price)
                    subscriptionManager.setYearlyPriceMicros(value.priceAmountMicros)
                    subscriptionManager.setYearlyFreeTrialPeriod(value.freeTrialPeriod)
                    subscriptionManager.setCurrencyCode(value.priceCurrencyCode)
                }
            }
        })
    }
}
