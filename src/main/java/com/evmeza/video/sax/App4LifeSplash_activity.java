/*
 * Shows the splash layout, starts Mobile Ads initialization with a callback that does nothing, and
 * after a fixed delay opens App4LifeMainActivity and finishes itself.
 */
package com.evmeza.video.sax;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class App4LifeSplash_activity extends AppCompatActivity {



    public static String FullPageAdsID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Static, so it starts at 0 and lasts for the life of the process.
     */
    public static int AdsCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.applifeactivity_splash_activity);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        int splash_time_out = 2000;
        // new Handler() attaches to the current thread's looper, here the main thread, so the
        // callback runs on the UI thread after 2000 ms. finish() removes the splash from the back
        // stack, so pressing Back in the main screen does not return to it.
        new Handler().postDelayed(() -> {

            Intent intent = new Intent(App4LifeSplash_activity.this, App4LifeMainActivity.class);
            startActivity(intent);
            finish();

        }, splash_time_out);

    }
}
