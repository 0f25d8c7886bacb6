/*
 * Runs Robolectric tests of the steam diagram reached from the main menu. Setup builds
 * SteamPropertyActivity, clicks the graph item and builds GraphActivity from the intent that click
 * recorded. The tests read the diagram's legend to check which curve families and labels are
 * drawn. They also change units through the units dialog and check that the choice is stored in
 * preferences and redrawn.
 */
package com.ALRIVEX.steampropertyDonation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ALRIVEX.graphView.GraphView;
import com.ALRIVEX.graphView.LegendStyle;
import com.ALRIVEX.graphView.LegendValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The steam diagram, opened from the main menu, and its units. */
@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    GraphActivity graph;

    @Before
    public void openGraph() {
        SteamPropertyActivity main = Robolectric.buildActivity(SteamPropertyActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.string.menu_graph);
        // Robolectric only records startActivity, so the graph activity is built here from the
        // captured intent.
        graph = Robolectric.buildActivity(GraphActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
    }

    /**
     * Runs whatever is queued on the main looper, so posted work finishes before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    GraphView view() {
        // The diagram is the first child of the graph1 layout.
        return (GraphView) ((LinearLayout) graph.findViewById(R.id.graph1)).getChildAt(0);
    }

    List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (LegendValue value : view().legendValueList) labels.add(value.text);
        return labels;
    }

    @Test
    public void diagramShowsDomeQualityLinesIsothermsAndIsentropes() {
        List<String> legend = new ArrayList<>();
        for (LegendStyle style : view().legendStyleList) legend.add(style.name);
        assertEquals(List.of("Quality", "Isotherm", "Isentrop"), legend);
        // One label for each quality line from 10 % to 90 % in steps of 10.
        for (int q = 10; q <= 90; q += 10) assertTrue(labels().contains(q + " %"));
        assertTrue(labels().contains("300 °C"));
        assertTrue(labels().contains("6 kJ/kg/K"));
    }

    @Test
    public void graphUnitsAreStoredAndDrawn() {
        graph.findViewById(R.id.button_set_units).performClick();
        idle();
        // The units dialog is found by the tag it was shown with.
        View dialog = graph.getSupportFragmentManager().findFragmentByTag("fragment_edit_name").getView();
        ((Spinner) dialog.findViewById(R.id.temperatureSpinner)).setSelection(2);  // °F
        ((Spinner) dialog.findViewById(R.id.pressureSpinner)).setSelection(4);     // psi (a)
        ((Spinner) dialog.findViewById(R.id.enthalpySpinner)).setSelection(1);     // BTU/lb
        // Spinner positions follow the order of the unit resource arrays, as the trailing comments
        // name.
        dialog.findViewById(R.id.done).performClick();
        idle();
        assertEquals("°F", PreferenceManager.getDefaultSharedPreferences(graph).getString("graph_unit_T", ""));
        // The chosen unit also lands in the static GraphActivity.units array at index
        // GraphActivity.P.
        assertEquals("psi (a)", GraphActivity.units[GraphActivity.P]);
        assertTrue(labels().contains("600 °F"));
        // The pressure axis top is 50 MPa, shown in psi (a).
        assertEquals(Fct.Out_pressure(50, "psi (a)"), view().getMaxY(false), 1e-6);
    }
}
