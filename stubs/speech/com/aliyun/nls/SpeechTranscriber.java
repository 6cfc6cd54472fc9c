/*
 * Stand-in for Alibaba Cloud's real-time speech recogniser (streaming transcription), which can't
 * be had here. It makes its text from the 16-bit mono PCM it is fed: a stretch of voiced audio
 * (20 ms frames whose RMS is above VOICE_RMS) is a sentence, ended by 400 ms of silence or by
 * stop(); every 200 ms of voice add one syllable, chosen by the pitch of those 200 ms (zero
 * crossings, 100 Hz per step). Each new syllable gives a partial result, the sentence end the
 * final one (with a full stop).
 */
package com.aliyun.nls;

public class SpeechTranscriber {

    public interface Listener {
        void onResult(String text, boolean sentenceEnd);

        void onError(String message);
    }

    static final int VOICE_RMS = 500;
    private static final int FRAME_MS = 20;
    private static final int FRAMES_PER_SYLLABLE = 10;
    private static final int SILENT_FRAMES_TO_END = 20;
    private static final String[] SYLLABLES =
            {"ba", "de", "gi", "ko", "lu", "ma", "ne", "pi", "ro", "su", "ta", "vo"};

    private final String appKey;
    private final String token;
    private final String deviceId;
    private final int frameBytes;
    private final Listener listener;

    private final byte[] frame;
    private int frameFill;
    private boolean started;

    private final StringBuilder sentence = new StringBuilder();
    private boolean inSentence;
    private int voicedFrames;
    private int zeroCrossings;
    private int silentFrames;

    public SpeechTranscriber(String appKey, String token, String deviceId, int sampleRate, Listener listener) {
        this.appKey = appKey;
        this.token = token;
        this.deviceId = deviceId;
        this.frameBytes = sampleRate * FRAME_MS / 1000 * 2;
        this.frame = new byte[frameBytes];
        this.listener = listener;
    }

    /** Opens the session; false (after onError) when the key or token is refused. */
    public synchronized boolean start() {
        String refused = appKey == null || appKey.isEmpty() ? "appkey missing"
                : deviceId == null || deviceId.isEmpty() ? "device id missing"
                : NlsTokenService.check(token);
        if (refused != null) {
            listener.onError(refused);
            return false;
        }
        started = true;
        return true;
    }

    public synchronized void sendAudio(byte[] pcm, int length) {
        if (!started) {
            return;
        }
        int pos = 0;
        while (pos < length) {
            int n = Math.min(length - pos, frameBytes - frameFill);
            System.arraycopy(pcm, pos, frame, frameFill, n);
            frameFill += n;
            pos += n;
            if (frameFill == frameBytes) {
                frameFill = 0;
                onFrame();
            }
        }
    }

    /** Ends the session; a sentence still open gets its final result. */
    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        endSentence();
    }

    private void onFrame() {
        long sum = 0;
        int crossings = 0;
        short prev = 0;
        int samples = frameBytes / 2;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((frame[2 * i] & 0xff) | (frame[2 * i + 1] << 8));
            sum += (long) s * s;
            if (i > 0 && (prev < 0) != (s < 0)) {
                crossings++;
            }
            prev = s;
        }
        boolean voiced = Math.sqrt((double) sum / samples) > VOICE_RMS;
        if (voiced) {
            inSentence = true;
            silentFrames = 0;
            voicedFrames++;
            zeroCrossings += crossings;
            if (voicedFrames == FRAMES_PER_SYLLABLE) {
                // crossings per second / 2 = frequency
                int hz = zeroCrossings * 1000 / (FRAMES_PER_SYLLABLE * FRAME_MS) / 2;
                if (sentence.length() > 0) {
                    sentence.append(' ');
                }
                sentence.append(SYLLABLES[Math.min(hz / 100, SYLLABLES.length - 1)]);
                voicedFrames = 0;
                zeroCrossings = 0;
                listener.onResult(sentence.toString(), false);
            }
        } else if (inSentence && ++silentFrames >= SILENT_FRAMES_TO_END) {
            endSentence();
        }
    }

    private void endSentence() {
        if (sentence.length() > 0) {
            listener.onResult(sentence + ".", true);
        }
        sentence.setLength(0);
        inSentence = false;
        voicedFrames = 0;
        zeroCrossings = 0;
        silentFrames = 0;
    }
}
