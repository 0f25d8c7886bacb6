package com.ALRIVEX.graphView;

import android.graphics.Color;

import com.ALRIVEX.graphView.GraphView.GraphViewData;

/**
 * A named list of points drawn with one style.
 */
public class GraphViewSeries {

	/** Color and line thickness (in dp) of a series. */
	public static class GraphViewSeriesStyle {
		public final int color;
		public final int thickness;

		public GraphViewSeriesStyle(int color, int thickness) {
			this.color = color;
			this.thickness = thickness;
		}
	}

	final String description;
	final GraphViewSeriesStyle style;
	final GraphViewData[] values;

	/** Series without a name, drawn with the default style (blue, 3). */
	public GraphViewSeries(GraphViewData[] values) {
		this(null, null, values);
	}

	public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewData[] values) {
		this.description = description;
		this.style = style != null ? style : new GraphViewSeriesStyle(Color.rgb(0, 119, 204), 3);
		this.values = values != null ? values : new GraphViewData[0];
	}
}
