/*
 * Animates a view turning about its vertical axis from one angle to another, pivoting on a given
 * point. initialize creates the Camera that applyTransformation relies on, so the animation must
 * be initialized before frames are applied.
 */
package com.mivavik.pwc.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {
	    private final float mFromDegrees;
	    private final float mToDegrees;
	    private final float mCenterX;
	    private final float mCenterY;

	    private Camera mCamera;

	    public Flip3dAnimation(float fromDegrees, float toDegrees,
	            float centerX, float centerY) {
	        mFromDegrees = fromDegrees;
	        mToDegrees = toDegrees;
	        mCenterX = centerX;
	        mCenterY = centerY;
	    }

	    @Override
	    public void initialize(int width, int height, int parentWidth, int parentHeight) {
	        super.initialize(width, height, parentWidth, parentHeight);
	        mCamera = new Camera();
	    }

	    @Override
	    protected void applyTransformation(float interpolatedTime, Transformation t) {
	        final float fromDegrees = mFromDegrees;
	        // Linear interpolation between the two angles; for example, 0 to 90 at time 0.5 gives
	        // 45.
	        float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

	        final float centerX = mCenterX;
	        final float centerY = mCenterY;
	        final Camera camera = mCamera;

	        final Matrix matrix = t.getMatrix();

	        // save and restore keep the shared camera unrotated between frames, since rotateY
	        // would otherwise accumulate.
	        camera.save();
	        camera.rotateY(degrees);
	        camera.getMatrix(matrix);
	        camera.restore();

	        // Shifting the center to the origin before the rotation and back after it makes the
	        // flip turn about (centerX, centerY) rather than the view's top-left corner.
	        matrix.preTranslate(-centerX, -centerY);
	        matrix.postTranslate(centerX, centerY);
	    }
	
}
