package com.evmeza.video.sax.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeza.video.sax.App4LifeAppSharedPrefrence;
import com.evmeza.video.sax.R;
import com.evmeza.video.sax.adapter.App4LifeAllVideoAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The page of the hidden videos: the files of the hidden folder, then those of the SD card's
 * folder, in the order in which App4LifeAllVideoAdapter matches its rows to them.
 */
public class App4LifeAllVideoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        addFiles(new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Video"), paths, names);
        addFiles(new File(new App4LifeAppSharedPrefrence(requireContext()).getSdPath()), paths, names);

        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.applifefragment_videos, container, false);
        recyclerView.setAdapter(new App4LifeAllVideoAdapter(requireActivity(), paths, names));
        return recyclerView;
    }

    // A folder that is missing or unreadable adds nothing.
    private static void addFiles(File folder, ArrayList<String> paths, ArrayList<String> names) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                paths.add(file.getAbsolutePath());
                names.add(file.getName());
            }
        }
    }
}
