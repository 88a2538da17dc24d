/*
 * Stand-in for cocos2dcpp, the game's native library (engine and game code), which is not rebuilt
 * here. Each of NativeHelper's native methods only tells, through android.util.Log under tag
 * cocos2dcpp, that it ran and with what.
 */
#include <jni.h>
#include <stdio.h>

static void tell(JNIEnv *env, const char *what) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, what));
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_nativeOnWindowFocusChanged(JNIEnv *env, jclass c, jboolean hasFocus) {
	tell(env, hasFocus ? "nativeOnWindowFocusChanged true" : "nativeOnWindowFocusChanged false");
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_nativeCloseApp(JNIEnv *env, jclass c) {
	tell(env, "nativeCloseApp");
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_nativeCancelCloseApp(JNIEnv *env, jclass c) {
	tell(env, "nativeCancelCloseApp");
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_paymentCallback(JNIEnv *env, jclass c, jint resultCode) {
	char line[32];
	snprintf(line, sizeof line, "paymentCallback %d", (int) resultCode);
	tell(env, line);
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_initGame(JNIEnv *env, jclass c) {
	tell(env, "initGame");
}
