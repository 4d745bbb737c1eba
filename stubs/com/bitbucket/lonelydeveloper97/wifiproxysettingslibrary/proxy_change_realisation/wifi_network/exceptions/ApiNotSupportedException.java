// Stand-in for WifiProxySettingsLibrary's ApiNotSupportedException (library not served): only the type, which the app catches.
package com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.wifi_network.exceptions;

public class ApiNotSupportedException extends Exception {
}
