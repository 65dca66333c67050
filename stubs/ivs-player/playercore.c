/*
 * Stand-in for "playercore", the native part of the Amazon IVS player (com.amazonaws:ivs-player) that
 * com.amazonaws.ivs.player.MediaPlayer loads; the player's Java classes are the served ones. This host has
 * no decoder or renderer: a player takes the URL it is given (an http or https one; anything else is an
 * error of its source), reports its states to MediaPlayer as the native player does (handleStateChange,
 * which tells the listeners on the main thread), fetches and draws nothing. Only the functions that the
 * app's calls reach are here.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* MediaPlayer's state numbers (its mapState): IDLE, READY, BUFFERING, PLAYING, ENDED. */
enum { IDLE = 0, READY = 1, BUFFERING = 2, PLAYING = 3 };
/* ErrorType.ERROR_NO_SOURCE */
enum { ERROR_NO_SOURCE = 3 };

typedef struct {
    int state;
    int loaded;
} Player;

/* A released player (its handle 0) answers as an idle one with nothing loaded. */
static Player released;

static Player *of(jlong p) { return p ? (Player *) (intptr_t) p : &released; }

static void report(JNIEnv *env, jobject self, Player *p, int state) {
    p->state = state;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "handleStateChange", "(I)V");
    (*env)->CallVoidMethod(env, self, m, state);
}

JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_initialize(JNIEnv *env, jclass cls) {}

JNIEXPORT jlong JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_init(JNIEnv *env, jobject self, jobject platform, jstring cacheDir) {
    return (jlong) (intptr_t) calloc(1, sizeof(Player));
}

JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_setDisplaySize(JNIEnv *env, jobject self, jlong p, jint w, jint h) {}

/* An http(s) URL is taken (READY); anything else is an error of the source and the player stays idle. */
JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_load(JNIEnv *env, jobject self, jlong ptr, jstring url, jstring mediaType) {
    if (!ptr) return;
    Player *p = of(ptr);
    const char *u = (*env)->GetStringUTFChars(env, url, NULL);
    int ok = (strncmp(u, "http://", 7) == 0 && u[7]) || (strncmp(u, "https://", 8) == 0 && u[8]);
    (*env)->ReleaseStringUTFChars(env, url, u);
    p->loaded = ok;
    if (ok) {
        report(env, self, p, READY);
        return;
    }
    p->state = IDLE;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "handleError", "(Ljava/lang/String;IILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, self, m, (*env)->NewStringUTF(env, "Source"), ERROR_NO_SOURCE, 0,
        (*env)->NewStringUTF(env, "no http(s) URL to load"));
}

JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_play(JNIEnv *env, jobject self, jlong ptr) {
    Player *p = of(ptr);
    if (p->loaded && p->state != PLAYING) {
        report(env, self, p, BUFFERING);
        report(env, self, p, PLAYING);
    }
}

JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_pause(JNIEnv *env, jobject self, jlong ptr) {
    Player *p = of(ptr);
    if (p->state == PLAYING || p->state == BUFFERING) report(env, self, p, IDLE);
}

JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_release(JNIEnv *env, jobject self, jlong ptr) {
    if (ptr) free(of(ptr));
}

JNIEXPORT jint JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_getState(JNIEnv *env, jobject self, jlong ptr) {
    return of(ptr)->state;
}

/* A live stream has no length; nothing is decoded to tell one. */
JNIEXPORT jlong JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_getDuration(JNIEnv *env, jobject self, jlong ptr) {
    return -1;
}

/* Nothing is played back, so the position stays at the start. */
JNIEXPORT jlong JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_getPosition(JNIEnv *env, jobject self, jlong ptr) {
    return 0;
}

/* No sound is played. */
JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_setVolume(JNIEnv *env, jobject self, jlong ptr, jfloat v) {}

JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_setLiveLowLatencyEnabled(JNIEnv *env, jobject self, jlong ptr, jboolean on) {}
JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_setRebufferToLive(JNIEnv *env, jobject self, jlong ptr, jboolean on) {}
JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_setLooping(JNIEnv *env, jobject self, jlong ptr, jboolean on) {}
/* Nothing is drawn on the surface. */
JNIEXPORT void JNICALL Java_com_amazonaws_ivs_player_MediaPlayer_setSurface(JNIEnv *env, jobject self, jlong ptr, jobject surface) {}
