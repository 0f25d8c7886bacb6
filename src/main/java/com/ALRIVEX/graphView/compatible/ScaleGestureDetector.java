package com.ALRIVEX.graphView.compatible;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Small compatibility wrapper around the platform scale detector (API level 8+).
 * The listener receives this object, which answers from the platform detector it wraps.
 */
public class ScaleGestureDetector {

	/** Listener with default empty behaviour, like the platform one. */
	public static class SimpleOnScaleGestureListener {
		public boolean onScale(ScaleGestureDetector detector) {
			return false;
		}
	}

	private final RealScaleGestureDetector real;

	public ScaleGestureDetector(Context context, SimpleOnScaleGestureListener listener) {
		real = new RealScaleGestureDetector(context, this, listener);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return real.onTouchEvent(event);
	}

	public float getScaleFactor() {
		return real.getScaleFactor();
	}

	public float getFocusX() {
		return real.getFocusX();
	}

	public float getFocusY() {
		return real.getFocusY();
	}

	public boolean isInProgress() {
		return real.isInProgress();
	}
}
