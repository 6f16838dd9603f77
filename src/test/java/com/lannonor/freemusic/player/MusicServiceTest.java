/*
 * Starts MusicService with a four-song queue, moves the current index and shuffles. It then checks
 * that the current song stays current, moves to the front, and that the queue keeps its size.
 */
package com.lannonor.freemusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    /**
     * Builds one song as a JSON object; song("a") gives {"tid":"a","title":"Song
     * a","singer":"Singer"}.
     */
    private static String song(String tid) {
        return "{\"tid\":\"" + tid + "\",\"title\":\"Song " + tid + "\",\"singer\":\"Singer\"}";
    }

    @Test
    public void shuffleKeepsTheCurrentSongCurrentAndTheRestAfterIt() {
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        Intent play = new Intent("com.desona.trot.action.PLAY")
                .putExtra("com.desona.trot.extra.DATA", "[" + song("a") + "," + song("b") + "," + song("c") + "," + song("d") + "]");
        // The queue is built, then playing stops at the hidden stream address (README)
        assertThrows(UnsupportedOperationException.class, () -> controller.withIntent(play).startCommand(0, 1));
        // The index is zero-based over a, b, c, d, so 2 makes c the current song.
        service.playlist.index = 2;

        controller.withIntent(new Intent("com.desona.trot.action.SHUFFLE")).startCommand(0, 2);

        assertEquals("c", service.playlist.current().getTid());
        assertEquals("c", service.playlist.list.get(0).getTid());
        assertEquals(4, service.playlist.list.size());
    }
}
