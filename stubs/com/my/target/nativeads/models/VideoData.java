/*
 * Stand-in for the myTarget SDK's video model, which no registry serves: a video file's height.
 */
package com.my.target.nativeads.models;

public class VideoData {
    private final int height;

    public VideoData(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
