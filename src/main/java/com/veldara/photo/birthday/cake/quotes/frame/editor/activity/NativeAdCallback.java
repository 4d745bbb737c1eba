/*
 * Native ad load callback that ignores both outcomes; showBannerAd passes one with each banner
 * request.
 */
package com.veldara.photo.birthday.cake.quotes.frame.editor.activity;

import app.nativeads.NativeAdManager;

public final class NativeAdCallback implements NativeAdManager.AdLoadCallback {
    @Override
    public void onLoaded(boolean isLoad) {
    }

    @Override
    public void onFailed(boolean isLoad) {
    }
}
