/*
 * Shows the two video pages only once both storage permissions are granted. onCreate either builds
 * the pager at once or requests the permissions, and the result callback checks again and builds
 * it then. The public adapter field stays null until setupViewPager has run.
 */
package com.evmeza.video.sax;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evmeza.video.sax.adapter.App4LifeViewPagerAdapter;
import com.evmeza.video.sax.fragment.App4LifeAllVideoFragment;
import com.evmeza.video.sax.fragment.App4LifeSecretVideoFragment;

/**
 * Two pages, the phone's videos and the hidden videos, once the storage permissions are granted.
 */
public class App4LifeMainActivity extends AppCompatActivity {

    /**
     * Both are requested together with request code 1, and hasPermissions needs every entry
     * granted.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public App4LifeViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applifeactivity_main);

        if (hasPermissions()) {
            setupViewPager();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This checks the actual grant state, not grantResults. Any denial leaves the screen
        // without pages, and nothing asks again.
        if (hasPermissions()) {
            setupViewPager();
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        adapter = new App4LifeViewPagerAdapter(getSupportFragmentManager());
        // Add order fixes the page indices. The media store page (App4LifeSecretVideoFragment)
        // becomes page 0 with the videos title, and the hidden-folder page
        // (App4LifeAllVideoFragment) becomes page 1 with hidden_videos.
        adapter.addFragment(new App4LifeSecretVideoFragment(), getString(R.string.videos));
        adapter.addFragment(new App4LifeAllVideoFragment(), getString(R.string.hidden_videos));
        viewPager.setAdapter(adapter);

        // The pager adapter treats every page as gone, so both pages are made anew and show what
        // was hidden or put back on the other one.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
