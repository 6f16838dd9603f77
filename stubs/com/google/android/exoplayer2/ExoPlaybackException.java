// Stand-in for ExoPlayer 2.12's ExoPlaybackException (no registry here serves ExoPlayer).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
