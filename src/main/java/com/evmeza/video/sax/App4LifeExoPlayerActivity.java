/*
 * Builds one ExoPlayer playlist from the video list in the starting Intent and starts it at the
 * index in "video_countre". The same list is shown in a RecyclerView below the player. A tap on a
 * row comes back through onItemClick, which seeks the shared player to that row's index, so row
 * order and playlist order must match. The player made in onCreate is released in onDestroy.
 */
package com.evmeza.video.sax;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Plays "arraylist_video" from "video_countre" on, and lists the same videos below the player;
 * a tap on one plays it.
 */
public class App4LifeExoPlayerActivity extends AppCompatActivity implements App4LifeMyRecyclerViewNextVideoAdapter.ItemClickListener {

    @BindView(R.id.videoFullScreenPlayer)
    PlayerView videoFullScreenPlayer;

    private SimpleExoPlayer player;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applifeactivity_exo_player);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The Intent must carry "arraylist_video"; nothing here guards the loop below against its
        // absence.
        ArrayList<App4LifeVideoModle> videos = (ArrayList<App4LifeVideoModle>) intent.getSerializableExtra("arraylist_video");
        setTitle(intent.getStringExtra("video_title"));

        player = new SimpleExoPlayer.Builder(this).build();
        videoFullScreenPlayer.setPlayer(player);
        for (App4LifeVideoModle video : videos) {
            // Each path becomes a file URI in list order, so playlist item i is videos.get(i).
            player.addMediaItem(MediaItem.fromUri(Uri.fromFile(new File(video.getUri()))));
        }
        // C.TIME_UNSET starts the chosen item at its default position. For "video_countre" 1 in a
        // three-file list, playback opens on the second file.
        player.seekTo(intent.getIntExtra("video_countre", 0), C.TIME_UNSET);
        player.prepare();
        player.play();

        App4LifeMyRecyclerViewNextVideoAdapter nextVideoAdapter = new App4LifeMyRecyclerViewNextVideoAdapter(this, videos);
        nextVideoAdapter.setClickListener(this);
        RecyclerView nextVideoList = findViewById(R.id.nextVideoList);
        nextVideoList.setAdapter(nextVideoAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // A row that is being removed reports RecyclerView.NO_POSITION.
        if (position != RecyclerView.NO_POSITION) {
            player.seekTo(position, C.TIME_UNSET);
            player.play();
        }
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
