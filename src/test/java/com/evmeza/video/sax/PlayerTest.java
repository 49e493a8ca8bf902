/*
 * Starts the player screen the way the video pages do, with a three-file list and index 1. It
 * checks the playlist, the starting item, the title and the list below the player. A tap on the
 * third row must move the same player to index 2.
 */
package com.evmeza.video.sax;

import static com.evmeza.video.sax.VideoScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeza.video.sax.model.App4LifeAllVideoes;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void playsTheTappedVideoAndTheOnePickedBelow() throws Exception {
        ArrayList<App4LifeAllVideoes> videos = new ArrayList<>();
        for (String name : new String[]{"one.mp4", "two.mp4", "three.mp4"}) {
            File file = video(storage("Movies"), name);
            videos.add(new App4LifeAllVideoes(file.getAbsolutePath(), name));
        }
        Intent intent = new Intent(phone(), App4LifeExoPlayerActivity.class)
                .putExtra("video_countre", 1)
                .putExtra("video_title", "two.mp4")
                .putExtra("arraylist_video", videos);
        // The ArrayList of App4LifeAllVideoes goes in as a Serializable extra. The activity casts
        // it back to a list of App4LifeVideoModle.
        App4LifeExoPlayerActivity activity = Robolectric.buildActivity(App4LifeExoPlayerActivity.class, intent).setup().get();
        idle();

        // The player is read through the bound PlayerView, so it is the same instance the row tap
        // seeks.
        Player player = activity.videoFullScreenPlayer.getPlayer();
        assertEquals(3, player.getMediaItemCount());
        assertEquals(1, player.getCurrentWindowIndex());
        assertEquals("two.mp4", activity.getTitle().toString());
        RecyclerView next = activity.findViewById(R.id.nextVideoList);
        assertEquals(Arrays.asList("one.mp4", "two.mp4", "three.mp4"), names(next, R.id.song_name));

        row(next, 2).performClick();
        assertEquals(2, player.getCurrentWindowIndex());
    }
}
