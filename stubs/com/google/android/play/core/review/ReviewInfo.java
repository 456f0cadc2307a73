/* Replacement for Play Core 1.x review (not served here): the token of one review flow. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
