package com.evmeza.video.sax;

import java.io.Serializable;

/**
 * A video as a path (or, in the video table, the file name) and a name. Lists of it travel to the
 * player as Intent extras, so it is Serializable.
 */
public class App4LifeVideoModle implements Serializable {
    public String uri;
    public String name;

    public App4LifeVideoModle() {
    }

    public App4LifeVideoModle(String uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
