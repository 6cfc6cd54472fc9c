/*
 * Stand-in for Alibaba Cloud's speech synthesiser, which can't be had here. It renders text as
 * 16-bit mono PCM whose length follows the text: CHAR_MS of sound per character, a tone whose
 * pitch follows the character's code point for letters and digits, silence for spaces and
 * punctuation, delivered one character at a time.
 */
package com.aliyun.nls;

public class SpeechSynthesizer {

    public interface Listener {
        void onAudio(byte[] pcm);
    }

    public static final int CHAR_MS = 120;

    private final String appKey;
    private final String token;

    public SpeechSynthesizer(String appKey, String token) {
        this.appKey = appKey;
        this.token = token;
    }

    /** Null when the whole text was rendered, else why it was refused. */
    public String synthesize(String text, int sampleRate, Listener listener) {
        String refused = appKey == null || appKey.isEmpty() ? "appkey missing" : NlsTokenService.check(token);
        if (refused != null) {
            return refused;
        }
        if (text == null || text.trim().isEmpty()) {
            return "text empty";
        }
        int samples = sampleRate * CHAR_MS / 1000;
        text.codePoints().forEach(cp -> {
            byte[] pcm = new byte[samples * 2];
            if (Character.isLetterOrDigit(cp)) {
                double hz = 200 + (cp % 40) * 15;
                for (int i = 0; i < samples; i++) {
                    // 5 ms fade in and out
                    double fade = Math.min(1.0, Math.min(i, samples - 1 - i) / (sampleRate * 0.005));
                    short s = (short) (8000 * fade * Math.sin(2 * Math.PI * hz * i / sampleRate));
                    pcm[2 * i] = (byte) s;
                    pcm[2 * i + 1] = (byte) (s >> 8);
                }
            }
            listener.onAudio(pcm);
        });
        return null;
    }
}
