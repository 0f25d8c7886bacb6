/*
 * Runs Robolectric checks of how LineGraphView pans and zooms under synthetic touch events. Setup
 * gives a window 500 wide and 100 high inside bounds of 5000 by 1000 on an 800 by 600 pixel
 * layout. It also registers this test's calculate method through reflection, so the tests can
 * count recomputations. Each test then asserts the clamped window and exactly one recompute per
 * gesture.
 */
package com.ALRIVEX.graphView;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewport rules: a drag and a pinch stay within the bounds, and the curves follow. */
@RunWith(RobolectricTestRunner.class)
public class GraphViewTest {

    LineGraphView graph;
    /**
     * Number of times the graph invoked calculate, which is fresh per test because JUnit builds a
     * new instance for each.
     */
    int calculations;

    /**
     * Must be public, because getMethod finds only public methods.
     */
    public void calculate() {
        calculations++;
    }

    @Before
    public void graph() throws Exception {
        graph = new LineGraphView(RuntimeEnvironment.getApplication(), "test");
        graph.setViewPort(0, 500, 0, 100);
        graph.setMinMaxView(0, 5000, 0, 1000);
        graph.setScrollable(true);
        graph.setScalable(true);
        graph.setActivity(this);
        graph.setMethod(getClass().getMethod("calculate"));
        // Gives the view a size without attaching it to a window, so pixel distances can be
        // converted to axis values.
        graph.layout(0, 0, 800, 600);
    }

    /**
     * Takes x, y pairs and builds one pointer per pair, with ids 0, 1 and so on in order.
     */
    void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        graph.onTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dragMovesTheWindowUpToTheBoundsAndRecomputes() {
        touch(MotionEvent.ACTION_DOWN, 400, 300);
        // The content follows the finger: moving left and down shows higher x and higher y.
        touch(MotionEvent.ACTION_MOVE, 200, 350);
        // The extreme move pushes past the bounds, so the window must stop at max X 5000 (min X
        // 4500) and max Y 1000.
        touch(MotionEvent.ACTION_MOVE, -100000, 100000);
        touch(MotionEvent.ACTION_UP, -100000, 100000);
        assertEquals(4500, graph.getMinX(false), 1e-9);
        assertEquals(5000, graph.getMaxX(false), 1e-9);
        assertEquals(1000, graph.getMaxY(false), 1e-9);
        // One recompute for the whole drag, not one per move.
        assertEquals(1, calculations);
    }

    /**
     * Two fingers centred on (400, 300) move their horizontal span from `from` to `to` in steps of
     * 50. Since the loop stops only when span equals to, the two values must differ by a multiple
     * of 50.
     */
    void pinch(int from, int to) {
        // The pointer-index bits mark the second finger (index 1) going down and up.
        int down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int up = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, 400 - from / 2f, 300);
        touch(down, 400 - from / 2f, 300, 400 + from / 2f, 300);
        for (int span = from; span != to; span += Integer.signum(to - from) * 50) {
            touch(MotionEvent.ACTION_MOVE, 400 - span / 2f, 300, 400 + span / 2f, 300);
        }
        touch(MotionEvent.ACTION_MOVE, 400 - to / 2f, 300, 400 + to / 2f, 300);
        touch(up, 400 - to / 2f, 300, 400 + to / 2f, 300);
        touch(MotionEvent.ACTION_UP, 400 - to / 2f, 300);
    }

    @Test
    public void pinchZoomsButNeverShowsMoreThanTheBounds() {
        // Closing the span from 700 to 200 pixels zooms out by 700/200, so the 500-wide window
        // grows to about 1750.
        pinch(700, 200);
        assertEquals(1750, graph.XviewportSize, 200);
        assertEquals(1, calculations);
        // A second pinch would give 1750 × 3.5 = 6125 wide and 100 × 3.5 × 3.5 = 1225 high, so
        // both are clamped to the full 5000 by 1000 bounds anchored at 0.
        pinch(700, 200);
        assertEquals(5000, graph.XviewportSize, 1e-9);
        assertEquals(1000, graph.YviewportSize, 1e-9);
        assertEquals(0, graph.getMinX(false), 1e-9);
        assertEquals(0, graph.getMinY(false), 1e-9);
        assertEquals(2, calculations);
    }
}
