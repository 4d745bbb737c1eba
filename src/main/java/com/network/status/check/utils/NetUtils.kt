/*
 * Three independent checks callers combine: online state from NetworkHelper, airplane mode from
 * the global setting (false without a context or when unset), and VPN presence from the device's
 * network interfaces.
 */
package com.network.status.check.utils

import android.content.Context
import android.provider.Settings
import network.status.NetworkHelper
import java.net.NetworkInterface

/** Connection checks before a download. */
object NetUtils {
    fun isOnline(context: Context?) = NetworkHelper.isNetworkAvailable(context)

    fun isAirPlaneModeOn(context: Context?) =
        context != null && Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    /** A VPN shows as an up tunnel (tun/ppp) interface. */
    fun isVPNConnected() = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .any { it.isUp && (it.name.startsWith("tun") || it.name.startsWith("ppp")) }
    } catch (e: Exception) {
        false
    }
}
