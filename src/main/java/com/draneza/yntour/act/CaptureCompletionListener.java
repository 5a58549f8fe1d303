package com.draneza.yntour.act;

import android.media.MediaPlayer;

/**
 * Keeps the player reusable: after each playback the track is rewound rather than released.
 */
final class CaptureCompletionListener implements MediaPlayer.OnCompletionListener
{
    /** CaptureCompletionListener 的宿主Activity */
    final CaptureActivity activity;

    CaptureCompletionListener(final CaptureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        // On completion go to the beginning of the track.
        mp.seekTo(0);
    }
}
