/*
 * Stand-in for the YouTube Android player API (see YouTubePlayer): why a player could not start.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INTERNAL_ERROR
}
