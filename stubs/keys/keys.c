/*
 * Stand-in for the native library "keys" that com.elrivan.bstage.browser.Keys loads.
 * It holds no key: every function returns an empty string, so each hidden value decrypts to "".
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_elrivan_bstage_browser_Keys_getKeyQPART(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_elrivan_bstage_browser_Keys_getKeyDPART(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_elrivan_bstage_browser_Keys_getEncryptionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_elrivan_bstage_browser_Keys_getEncryptionIv(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_elrivan_bstage_browser_Keys_getString(JNIEnv *env, jobject self, jstring msg) { return empty(env); }
