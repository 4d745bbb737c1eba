/* Stand-in for Play in-app review (Play services, not rebuilt): the token of one review flow. */
package com.google.android.play.core.review;

public final class ReviewInfo {
}
