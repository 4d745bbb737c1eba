/*
 * Reads the active network's capabilities; a null context, missing service, no active network or
 * no capabilities give false, and only a VPN transport gives true.
 */
package com.network.status.check.utils.proxy.wifi.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the active network runs through a VPN. */
class VpnChecker(private val context: Context?) {
    fun isVPNEnable(): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }
}
