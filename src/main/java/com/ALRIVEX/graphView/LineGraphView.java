/*
 * Maps each point of a series to pixels with the base class's screenX and screenY, then adds it to
 * one reused Path, starting a new subpath after any point that isDrawable rejects. The paint is
 * set to the series' color and thickness, scaled by density.
 */
package com.ALRIVEX.graphView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ALRIVEX.graphView.GraphView.GraphViewData;

/**
 * Draws each series as a polyline. Invalid points (null, NaN, infinite or far outside the
 * window) break the line.
 */
public class LineGraphView extends GraphView {

	private final Path path = new Path();

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewSeries series, Paint paint) {
		paint.setColor(series.style.color);
		paint.setStrokeWidth(series.style.thickness * density);
		paint.setStyle(Paint.Style.STROKE);
		// The Path is shared across calls, so each series starts empty.
		path.reset();
		boolean drawing = false;
		for (GraphViewData p : series.values) {
			// A null point becomes NaN, which isDrawable rejects because every NaN comparison is
			// false.
			float x = p == null ? Float.NaN : screenX(p.getX());
			float y = p == null ? Float.NaN : screenY(p.getY());
			if (!isDrawable(x, y)) {
				drawing = false;
				continue;
			}
			// After a rejected point drawing is false, so moveTo starts a new subpath instead of
			// bridging the gap.
			if (drawing) {
				path.lineTo(x, y);
			} else {
				path.moveTo(x, y);
			}
			drawing = true;
		}
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.FILL);
	}
}
