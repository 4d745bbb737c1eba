package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid

/** Which network's id of an ad-id record is meant. */
enum class IdType { GOOGLE, FACEBOOK }
