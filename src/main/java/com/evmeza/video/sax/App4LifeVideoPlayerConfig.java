/*
 * Empty class with no fields or methods.
 */
package com.evmeza.video.sax;

public class App4LifeVideoPlayerConfig {
}
