package com.evmeza.video.sax.model;

import com.evmeza.video.sax.App4LifeVideoModle;

/**
 * A video of the phone's list: its path and display name.
 */
public class App4LifeAllVideoes extends App4LifeVideoModle {
    public App4LifeAllVideoes(String uri, String name) {
        super(uri, name);
    }
}
