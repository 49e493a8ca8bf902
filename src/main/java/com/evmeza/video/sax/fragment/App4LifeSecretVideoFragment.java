package com.evmeza.video.sax.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeza.video.sax.R;
import com.evmeza.video.sax.adapter.App4LifeSecretVideoAdapter;
import com.evmeza.video.sax.model.App4LifeAllVideoes;

import java.util.ArrayList;

/**
 * The page of the phone's videos, as the media store lists them.
 */
public class App4LifeSecretVideoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.applifefragment_videos, container, false);
        recyclerView.setAdapter(new App4LifeSecretVideoAdapter(requireActivity(), getAllVideos()));
        return recyclerView;
    }

    // Each video's file path and display name.
    private ArrayList<App4LifeAllVideoes> getAllVideos() {
        ArrayList<App4LifeAllVideoes> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videos.add(new App4LifeAllVideoes(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return videos;
    }

    /**
     * A file URI gives its own path; a content URI gives the path that the media store records
     * for it, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
