package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.helper

import contentserver.ContentServer

/** Where the content server keeps the text panels' font archive. */
class NativeHelper {
    /** The font archive on the server named by the setting "api.base.url", else on the stand-in content server. */
    fun getZipUrl(): String = (System.getProperty("api.base.url") ?: ContentServer.url()) + "fonts.zip"
}
