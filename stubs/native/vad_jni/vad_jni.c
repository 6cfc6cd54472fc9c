/*
 * Stand-in for the native library "vad_jni" (libvad_jni.so) of android-vad's WebRTC detector,
 * com.konovalov.vad.webrtc.VadWebRTC, which the AAR ships for Android only. Only the four native
 * methods VadWebRTC declares are provided. A frame is speech when the mean absolute value of its
 * samples passes a threshold that doubles with each mode (NORMAL 0 to VERY_AGGRESSIVE 3); VadWebRTC
 * itself applies the speech and silence durations on top.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    int mode;
} Vad;

JNIEXPORT jlong JNICALL Java_com_konovalov_vad_webrtc_VadWebRTC_nativeInit(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) calloc(1, sizeof(Vad));
}

JNIEXPORT jboolean JNICALL Java_com_konovalov_vad_webrtc_VadWebRTC_nativeSetMode(JNIEnv *env, jobject self,
                                                                               jlong handle, jint mode) {
    ((Vad *) (intptr_t) handle)->mode = mode;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_konovalov_vad_webrtc_VadWebRTC_nativeIsSpeech(JNIEnv *env, jobject self,
                                                                                jlong handle, jint sampleRate,
                                                                                jint frameSize, jshortArray audio) {
    jsize n = (*env)->GetArrayLength(env, audio);
    jshort *samples = (*env)->GetShortArrayElements(env, audio, NULL);
    long sum = 0;
    for (jsize i = 0; i < n; i++) sum += abs(samples[i]);
    (*env)->ReleaseShortArrayElements(env, audio, samples, JNI_ABORT);
    return n > 0 && sum / n > (200L << ((Vad *) (intptr_t) handle)->mode);
}

JNIEXPORT void JNICALL Java_com_konovalov_vad_webrtc_VadWebRTC_nativeDestroy(JNIEnv *env, jobject self, jlong handle) {
    free((Vad *) (intptr_t) handle);
}
