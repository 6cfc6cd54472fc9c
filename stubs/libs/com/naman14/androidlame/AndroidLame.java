/*
 * Stand-in for TAndroidLame's com.naman14.androidlame.AndroidLame (not served): encodes 16-bit
 * PCM to MP3 with the served pure-Java LAME port de.sciss:jump3r. Mono output takes the left
 * channel; stereo output interleaves left and right.
 */
package com.naman14.androidlame;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class AndroidLame {
    private final LameEncoder encoder;
    private final int channels;

    AndroidLame(LameBuilder builder) {
        channels = builder.outChannels == 2 ? 2 : 1;
        AudioFormat source = new AudioFormat(builder.inSampleRate, 16, channels, true, false);
        encoder = new LameEncoder(source, builder.outBitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
    }

    /** Encodes samples per channel into mp3buf; returns the number of MP3 bytes written. */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0, p = 0; i < samples; i++) {
            p = put(pcm, p, left[i]);
            if (channels == 2) p = put(pcm, p, right[i]);
        }
        byte[] chunkOut = new byte[encoder.getMP3BufferSize()];
        int written = 0;
        for (int off = 0; off < pcm.length; off += encoder.getPCMBufferSize()) {
            int len = Math.min(encoder.getPCMBufferSize(), pcm.length - off);
            int n = encoder.encodeBuffer(pcm, off, len, chunkOut);
            System.arraycopy(chunkOut, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    /** Writes the frames still buffered in the encoder; returns their size. */
    public int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public void close() {
        encoder.close();
    }

    private static int put(byte[] pcm, int p, short sample) {
        pcm[p] = (byte) sample;
        pcm[p + 1] = (byte) (sample >> 8);
        return p + 2;
    }
}
