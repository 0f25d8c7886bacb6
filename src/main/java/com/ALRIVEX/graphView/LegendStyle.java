package com.ALRIVEX.graphView;

import com.ALRIVEX.graphView.GraphViewSeries.GraphViewSeriesStyle;

/**
 * One legend entry: a line sample in the style, followed by the name.
 */
public class LegendStyle {
	public final GraphViewSeriesStyle style;
	public final String name;

	public LegendStyle(GraphViewSeriesStyle style, String name) {
		this.style = style;
		this.name = name;
	}
}
