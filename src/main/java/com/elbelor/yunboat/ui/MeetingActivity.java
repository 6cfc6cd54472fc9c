/*
 * A meeting screen that sets its layout in onCreate and adds an audio path. startRecording writes
 * AAC audio from the microphone into an MPEG-4 file. onDestroy stops and releases whichever
 * detector or recorder has been created.
 */
package com.elbelor.yunboat.ui;

import android.media.MediaRecorder;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fy.record.AudioDetector;
import com.elbelor.yunboat.R;

import java.io.File;
import java.io.IOException;

public class MeetingActivity extends AppCompatActivity {

    private AudioDetector audioDetector;
    private MediaRecorder mediaRecorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
    }


    /**
     * MediaRecorder needs this call order: source, then output format, then encoder, then output
     * file, then prepare, then start. Setting the encoder before the format throws
     * IllegalStateException.
     */
    private void startRecording() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The file sits in the app-specific external "record" directory under a fixed name, so
        // each new recording replaces the previous one.
        mediaRecorder.setOutputFile(new File(getExternalFilesDir("record"), "meeting.m4a").getAbsolutePath());
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            // A prepare failure is rethrown unchecked, so start is never reached and the recorder
            // does not run.
            throw new RuntimeException(e);
        }
        mediaRecorder.start();
    }

    private void translateAudio() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioDetector != null) {
            audioDetector.stopDetecting();
        }

        // The null checks let onDestroy run whether or not startRecording was called. stop ends
        // the recording before release frees the recorder.
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
        }

    }
}
