/*
 * Holds the GL state for photo capture on its own looper. onLoopPrepared() builds renderCore from
 * the shared core's context, PhotoHandler draws a captured texture with it and the fixed
 * transformMatrix, and onLoopExit() releases it. The constructor keeps the render-side sender and
 * recording handler that PhotoHandler posts its results to.
 */
package com.fenriro.sdk.internal.photo;

import android.opengl.Matrix;
import android.os.Handler;

import com.fenriro.sdk.internal.BaseWorkThread;
import com.fenriro.sdk.internal.encoding.RecordingListenerHandler;
import com.fenriro.sdk.internal.gl.EglCore;
import com.fenriro.sdk.internal.gl.GLFullRectTexture;
import com.fenriro.sdk.internal.gl.GlUtils;
import com.fenriro.sdk.internal.renderer.RenderMsgSender;

public final class PhotoThread extends BaseWorkThread<PhotoHandler> {
    public final RecordingListenerHandler recordingHandler;
    public final RenderMsgSender sender;
    public final float[] transformMatrix;
    public final EglCore sharedCore;
    public GLFullRectTexture fullRectTexture;
    public EglCore renderCore;

    public PhotoThread(EglCore shared, RenderMsgSender sender, RecordingListenerHandler recordingHandler) {
        super("PhotoThread");
        sharedCore = shared;
        this.sender = sender;
        this.recordingHandler = recordingHandler;
        this.transformMatrix = new float[16];
        float[] mat = GlUtils.IDENTITY_MATRIX;
        float[] scaleMat = new float[16];
        float[] backTranslateMat = new float[16];
        float[] mirrorMat = new float[16];
        float[] commonMat = new float[16];
        float[] rotateMat = new float[16];
        float[] translateMat = new float[16];
        // Despite the names, translateMat holds a (1, -1, 1) scale, scaleMat a zero-degree
        // rotation (identity), and backTranslateMat and mirrorMat translations by +0.5 and -0.5.
        // The product T(+0.5)·R(0)·S(y=-1)·T(-0.5) flips y about 0.5, so y = 0.2 maps to -0.3,
        // then 0.3, then 0.8.
        Matrix.setIdentityM(translateMat, 0);
        Matrix.scaleM(translateMat, 0, 1, -1, 1);
        Matrix.setIdentityM(backTranslateMat, 0);
        Matrix.setIdentityM(mirrorMat, 0);
        Matrix.setIdentityM(scaleMat, 0);
        Matrix.translateM(backTranslateMat, 0, 0.5f, 0.5f, 0);
        Matrix.translateM(mirrorMat, 0, -0.5f, -0.5f, 0);
        Matrix.setRotateM(scaleMat, 0, 0, 0, 0, 1);
        Matrix.multiplyMM(commonMat, 0, backTranslateMat, 0, scaleMat, 0);
        Matrix.multiplyMM(rotateMat, 0, commonMat, 0, translateMat, 0);
        Matrix.multiplyMM(this.transformMatrix, 0, rotateMat, 0, mirrorMat, 0);
    }

    @Override
    public final Handler createHandler() {
        return new PhotoHandler(this);
    }

    @Override
    public final void onLoopExit() {
        // The null check covers a loop that ends without renderCore having been set.
        EglCore core = renderCore;
        if (core != null) {
            core.release();
        }
    }

    @Override
    public final void onLoopPrepared() {
        // Runs on the photo thread before its messages are handled; the core is made against the
        // render thread's context so texture ids created there, such as a RenderBuffer's, can be
        // drawn here.
        renderCore = new EglCore(sharedCore.eglContext, 2);
    }
}
