package com.ALRIVEX.graphView;

import com.ALRIVEX.graphView.GraphViewSeries.GraphViewSeriesStyle;

/**
 * A text written on the graph at data point (x, y). angle is the ratio dx/dy of the curve
 * there, both measured in fractions of the shown window; the text follows that slope.
 */
public class LegendValue {
	public final GraphViewSeriesStyle style;
	public final String text;
	public final double x, y, angle;

	public LegendValue(GraphViewSeriesStyle style, String text, double x, double y, double angle) {
		this.style = style;
		this.text = text;
		this.x = x;
		this.y = y;
		this.angle = angle;
	}
}
