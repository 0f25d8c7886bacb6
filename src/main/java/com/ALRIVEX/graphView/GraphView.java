package com.ALRIVEX.graphView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ALRIVEX.graphView.compatible.ScaleGestureDetector;

/**
 * Base graph view: title, axes with their values, light grid, legend and value labels.
 * The shown window starts at (getMinX(false), getMinY(false)) and is XviewportSize wide and
 * YviewportSize high, in data units. Subclasses draw the series (see LineGraphView).
 *
 * The curves are computed by a method of the activity (setActivity / setMethod), which adds
 * them through rAddseries. calculateData() runs it again, also after each scroll or zoom.
 */
public abstract class GraphView extends View {

	/** One point of a series. */
	public static class GraphViewData {
		private final double x, y;

		public GraphViewData(double x, double y) {
			this.x = x;
			this.y = y;
		}

		public double getX() {
			return x;
		}

		public double getY() {
			return y;
		}
	}

	/** Points farther than this (in pixels) from the plot area are not drawn. */
	static final float FAR = 100000f;
	private static final int GRID_COLOR = Color.rgb(220, 220, 220);
	private static final int AXIS_COLOR = Color.rgb(80, 80, 80);
	private static final int TEXT_COLOR = Color.rgb(40, 40, 40);

	public List<LegendStyle> legendStyleList = new ArrayList<LegendStyle>();
	public List<LegendValue> legendValueList = new ArrayList<LegendValue>();
	/** Width and height of the shown window, in data units. */
	public double XviewportSize = 1, YviewportSize = 1;

	// Lower left corner of the shown window
	private double viewStartX = 0, viewStartY = 0;
	// Bounds for scrolling and zooming (setMinMaxView)
	private boolean boundsSet = false;
	private double boundMinX, boundMaxX, boundMinY, boundMaxY;

	private final String title;
	final List<GraphViewSeries> ownSeries = new ArrayList<GraphViewSeries>();
	final List<GraphViewSeries> calculatedSeries = new ArrayList<GraphViewSeries>();
	private Object activity;
	private Method method;
	private volatile boolean interrupted = false;
	private boolean scrollable = false, showLegend = false, showValue = false;
	private ScaleGestureDetector scaleDetector;

	// Touch tracking
	private float lastTouchX, lastTouchY;
	private boolean touchReset = true, windowChanged = false;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float density;
	/** Plot area in pixels (inside the axes). */
	protected final RectF plot = new RectF();

	public GraphView(Context context, String title) {
		super(context);
		this.title = title != null ? title : "";
		float d = context.getResources().getDisplayMetrics().density;
		density = d > 0 ? d : 1f;
	}

	/** Draws one series inside the plot area (the canvas is already clipped to it). */
	protected abstract void drawSeries(Canvas canvas, GraphViewSeries series, Paint paint);

	// ---------------- window ----------------

	/** Sets the window shown. */
	public void setViewPort(double xmin, double xmax, double ymin, double ymax) {
		viewStartX = xmin;
		XviewportSize = xmax - xmin;
		viewStartY = ymin;
		YviewportSize = ymax - ymin;
		invalidate();
	}

	/** Sets the bounds that scrolling and zooming keep the window within. */
	public void setMinMaxView(double xmin, double xmax, double ymin, double ymax) {
		boundMinX = Math.min(xmin, xmax);
		boundMaxX = Math.max(xmin, xmax);
		boundMinY = Math.min(ymin, ymax);
		boundMaxY = Math.max(ymin, ymax);
		boundsSet = true;
	}

	/** With false: the window shown. With true: the bounds of setMinMaxView (the window if unset). */
	public double getMinX(boolean bounds) {
		return bounds && boundsSet ? boundMinX : viewStartX;
	}

	public double getMaxX(boolean bounds) {
		return bounds && boundsSet ? boundMaxX : viewStartX + XviewportSize;
	}

	public double getMinY(boolean bounds) {
		return bounds && boundsSet ? boundMinY : viewStartY;
	}

	public double getMaxY(boolean bounds) {
		return bounds && boundsSet ? boundMaxY : viewStartY + YviewportSize;
	}

	/** Shrinks the window to the bounds' size if larger, then moves it inside the bounds. */
	private void keepInBounds() {
		if (!boundsSet) {
			return;
		}
		XviewportSize = Math.min(XviewportSize, boundMaxX - boundMinX);
		YviewportSize = Math.min(YviewportSize, boundMaxY - boundMinY);
		viewStartX = Math.max(boundMinX, Math.min(viewStartX, boundMaxX - XviewportSize));
		viewStartY = Math.max(boundMinY, Math.min(viewStartY, boundMaxY - YviewportSize));
	}

	private void scrollWindow(float dxPixels, float dyPixels) {
		viewStartX -= dxPixels * XviewportSize / plot.width();
		viewStartY += dyPixels * YviewportSize / plot.height();
		keepInBounds();
		windowChanged = true;
		invalidate();
	}

	/** Zooms by factor (>1 zooms in), keeping the data point under the focus in place. */
	private void zoomWindow(float factor, float focusX, float focusY) {
		if (!(factor > 0) || Float.isInfinite(factor)) {
			return;
		}
		double fx = plot.width() > 0 ? (focusX - plot.left) / plot.width() : 0.5;
		double fy = plot.height() > 0 ? (plot.bottom - focusY) / plot.height() : 0.5;
		fx = Math.max(0, Math.min(1, fx));
		fy = Math.max(0, Math.min(1, fy));
		double ax = viewStartX + fx * XviewportSize;
		double ay = viewStartY + fy * YviewportSize;
		XviewportSize /= factor;
		YviewportSize /= factor;
		viewStartX = ax - fx * XviewportSize;
		viewStartY = ay - fy * YviewportSize;
		keepInBounds();
		windowChanged = true;
		invalidate();
	}

	// ---------------- settings ----------------

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public void setScalable(boolean scalable) {
		if (!scalable) {
			scaleDetector = null;
		} else if (scaleDetector == null) {
			scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
				@Override
				public boolean onScale(ScaleGestureDetector detector) {
					zoomWindow(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
					return true;
				}
			});
		}
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
		invalidate();
	}

	public void setShowValue(boolean showValue) {
		this.showValue = showValue;
		invalidate();
	}

	/** Object on which the calculation method is invoked. */
	public void setActivity(Object activity) {
		this.activity = activity;
	}

	/** Method without parameters that computes the curves (it calls rAddseries). */
	public void setMethod(Method method) {
		this.method = method;
	}

	// ---------------- series ----------------

	/** Adds a series of the caller, kept across calculateData. Redraws if redraw is true. */
	public void addSeries(GraphViewSeries series, boolean redraw) {
		if (series != null) {
			ownSeries.add(series);
		}
		if (redraw) {
			invalidate();
		}
	}

	/**
	 * Adds a computed series. Returns true, without adding, when the calculation has been
	 * interrupted: the caller must then stop.
	 */
	public boolean rAddseries(GraphViewSeries series) {
		if (interrupted) {
			return true;
		}
		if (series != null) {
			calculatedSeries.add(series);
		}
		return false;
	}

	/** Stops a running calculation: rAddseries answers true until the next calculateData. */
	public void interrupt() {
		interrupted = true;
	}

	/** Clears the computed series and legends, runs the calculation method, then redraws. */
	public void calculateData() {
		interrupted = false;
		calculatedSeries.clear();
		legendStyleList.clear();
		legendValueList.clear();
		if (activity != null && method != null) {
			try {
				method.invoke(activity);
			} catch (IllegalAccessException e) {
				Log.e("GraphView", "calculateData", e);
			} catch (IllegalArgumentException e) {
				Log.e("GraphView", "calculateData", e);
			} catch (InvocationTargetException e) {
				Log.e("GraphView", "calculateData", e.getCause());
			}
		}
		invalidate();
	}

	// ---------------- touch ----------------

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!scrollable && scaleDetector == null) {
			return super.onTouchEvent(event);
		}
		if (scaleDetector != null) {
			scaleDetector.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = event.getX();
			lastTouchY = event.getY();
			touchReset = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			touchReset = true; // the remaining finger may differ: don't jump
			break;
		case MotionEvent.ACTION_MOVE:
			boolean scaling = scaleDetector != null && scaleDetector.isInProgress();
			if (scrollable && !scaling && !touchReset && event.getPointerCount() == 1
					&& plot.width() > 0 && plot.height() > 0) {
				scrollWindow(event.getX() - lastTouchX, event.getY() - lastTouchY);
			}
			lastTouchX = event.getX();
			lastTouchY = event.getY();
			touchReset = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (windowChanged) {
				windowChanged = false;
				calculateData();
			}
			break;
		}
		return true;
	}

	// ---------------- drawing ----------------

	protected float screenX(double x) {
		return (float) (plot.left + (x - viewStartX) / XviewportSize * plot.width());
	}

	protected float screenY(double y) {
		return (float) (plot.bottom - (y - viewStartY) / YviewportSize * plot.height());
	}

	/** False for NaN and for points hugely outside the plot area. */
	protected boolean isDrawable(float x, float y) {
		return x > plot.left - FAR && x < plot.right + FAR && y > plot.top - FAR && y < plot.bottom + FAR;
	}

	/** Round grid step giving about 5 to 10 lines, 0 if span is not usable. */
	static double gridStep(double span) {
		if (!(span > 0) || Double.isInfinite(span)) {
			return 0;
		}
		double raw = span / 5;
		double p = Math.pow(10, Math.floor(Math.log10(raw)));
		double n = raw / p;
		return (n < 1.5 ? 1 : n < 3.5 ? 2 : n < 7.5 ? 5 : 10) * p;
	}

	static String label(double v, double step) {
		if (Double.isNaN(v) || Double.isInfinite(v)) {
			return String.valueOf(v);
		}
		int decimals = step >= 1 ? 0 : step > 0 ? (int) Math.ceil(-Math.log10(step) - 1e-9) : 2;
		if (step > 0 && Math.abs(v) < step * 1e-6) {
			v = 0;
		}
		return String.format(Locale.US, "%." + decimals + "f", v);
	}

	/** Text rotation in degrees (canvas) for a LegendValue angle; 0 if unusable. */
	protected float textAngle(double angle) {
		if (Double.isNaN(angle) || !(plot.width() > 0)) {
			return 0;
		}
		// angle = dx/dy in window fractions, so the on-screen slope is height / (angle * width)
		double deg = Math.toDegrees(Math.atan(plot.height() / (angle * plot.width())));
		return Double.isNaN(deg) ? 0 : (float) -deg; // atan keeps it within +-90: never upside down
	}

	private void computePlot() {
		paint.setTextSize(11 * density);
		double sy = gridStep(YviewportSize);
		float labelWidth = Math.max(paint.measureText(label(viewStartY, sy)),
				paint.measureText(label(viewStartY + YviewportSize, sy)));
		plot.set(labelWidth + 8 * density, 26 * density, getWidth() - 12 * density, getHeight() - 20 * density);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		computePlot();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		computePlot();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(TEXT_COLOR);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * density);
		canvas.drawText(title, getWidth() / 2f, 17 * density, paint);
		if (!(plot.width() > 0) || !(plot.height() > 0)) {
			return;
		}
		drawGridAndAxes(canvas);

		canvas.save();
		canvas.clipRect(plot);
		for (GraphViewSeries s : new ArrayList<GraphViewSeries>(ownSeries)) {
			drawSeries(canvas, s, paint);
		}
		for (GraphViewSeries s : new ArrayList<GraphViewSeries>(calculatedSeries)) {
			drawSeries(canvas, s, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		if (showValue) {
			drawValues(canvas);
		}
		canvas.restore();
		if (showLegend) {
			drawLegend(canvas);
		}
	}

	private void drawGridAndAxes(Canvas canvas) {
		float d = density;
		paint.setTextSize(11 * d);
		paint.setStrokeWidth(1);
		double sx = gridStep(XviewportSize);
		if (sx > 0) {
			paint.setTextAlign(Paint.Align.CENTER);
			long i = (long) Math.ceil(viewStartX / sx);
			for (int n = 0; n < 50 && i * sx <= viewStartX + XviewportSize * (1 + 1e-9); n++, i++) {
				float px = screenX(i * sx);
				paint.setColor(GRID_COLOR);
				canvas.drawLine(px, plot.top, px, plot.bottom, paint);
				paint.setColor(TEXT_COLOR);
				canvas.drawText(label(i * sx, sx), px, plot.bottom + 14 * d, paint);
			}
		}
		double sy = gridStep(YviewportSize);
		if (sy > 0) {
			paint.setTextAlign(Paint.Align.RIGHT);
			long i = (long) Math.ceil(viewStartY / sy);
			for (int n = 0; n < 50 && i * sy <= viewStartY + YviewportSize * (1 + 1e-9); n++, i++) {
				float py = screenY(i * sy);
				paint.setColor(GRID_COLOR);
				canvas.drawLine(plot.left, py, plot.right, py, paint);
				paint.setColor(TEXT_COLOR);
				canvas.drawText(label(i * sy, sy), plot.left - 4 * d, py + 4 * d, paint);
			}
		}
		paint.setColor(AXIS_COLOR);
		paint.setStrokeWidth(1.5f * d);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		paint.setStrokeWidth(0);
	}

	private void drawValues(Canvas canvas) {
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(10 * density);
		for (LegendValue v : new ArrayList<LegendValue>(legendValueList)) {
			if (v == null || v.text == null) {
				continue;
			}
			float px = screenX(v.x), py = screenY(v.y);
			if (!plot.contains(px, py)) {
				continue; // also skips NaN
			}
			paint.setColor(v.style != null ? v.style.color : TEXT_COLOR);
			canvas.save();
			canvas.rotate(textAngle(v.angle), px, py);
			canvas.drawText(v.text, px + 2 * density, py - 2 * density, paint);
			canvas.restore();
		}
	}

	private void drawLegend(Canvas canvas) {
		List<LegendStyle> list = new ArrayList<LegendStyle>(legendStyleList);
		if (list.isEmpty()) {
			return;
		}
		float d = density, lineLength = 20 * d, rowHeight = 16 * d, textWidth = 0;
		paint.setTextSize(11 * d);
		paint.setTextAlign(Paint.Align.LEFT);
		for (LegendStyle l : list) {
			textWidth = Math.max(textWidth, paint.measureText(l.name != null ? l.name : ""));
		}
		float right = plot.right - 6 * d, top = plot.top + 6 * d;
		float left = right - (lineLength + 14 * d + textWidth);
		paint.setColor(Color.argb(210, 255, 255, 255));
		canvas.drawRect(left, top, right, top + rowHeight * list.size() + 6 * d, paint);
		for (int i = 0; i < list.size(); i++) {
			LegendStyle l = list.get(i);
			float y = top + 3 * d + rowHeight * (i + 0.5f);
			if (l.style != null) {
				paint.setColor(l.style.color);
				paint.setStrokeWidth(l.style.thickness * d);
				canvas.drawLine(left + 4 * d, y, left + 4 * d + lineLength, y, paint);
				paint.setStrokeWidth(0);
			}
			paint.setColor(TEXT_COLOR);
			canvas.drawText(l.name != null ? l.name : "", left + 10 * d + lineLength, y + 4 * d, paint);
		}
	}
}
