/*
 * Stand-in for TAndroidLame's com.naman14.androidlame.LameBuilder (the library, a native LAME
 * build for Android, is not served): collects the settings that Mp3Utils sets and builds an
 * AndroidLame, which hands the encoding to the served pure-Java LAME port (de.sciss:jump3r).
 */
package com.naman14.androidlame;

public class LameBuilder {
    int inSampleRate = 44100;
    int outChannels = 1;
    int outBitrate = 128;
    int outSampleRate = 0;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
