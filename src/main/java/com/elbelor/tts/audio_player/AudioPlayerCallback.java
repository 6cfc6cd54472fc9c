/*
 * Callbacks for the start of playback, updates to the sound level, and the end of playback.
 */
package com.elbelor.tts.audio_player;

public interface AudioPlayerCallback {
    void playStart();
    void playSoundLevel(int level);
    void playOver();
}
