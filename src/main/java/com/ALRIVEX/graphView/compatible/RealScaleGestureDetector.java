/*
 * Adapts the platform scale detector to a compatibility listener: each onScale call is forwarded
 * to fakeListener with the compatibility detector fake in place of the platform one, and its
 * return value is passed back.
 */
package com.ALRIVEX.graphView.compatible;

import android.content.Context;

/**
 * Platform scale detector that forwards scale events to the compatibility listener.
 */
public class RealScaleGestureDetector extends android.view.ScaleGestureDetector {

    public RealScaleGestureDetector(Context context, ScaleGestureDetector fake, final ScaleGestureDetector.SimpleOnScaleGestureListener fakeListener) {
        super(context, new android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(android.view.ScaleGestureDetector detector) {
                return fakeListener.onScale(fake);
            }
        });
    }
}
