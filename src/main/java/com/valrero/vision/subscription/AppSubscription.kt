package com.valrero.vision.subscription

/** Marks the Application that serves the subscription screens; their billing member comes with those screens. */
interface AppSubscription
