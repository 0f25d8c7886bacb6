/*
 * Drives the transformation screen of SteamPropertyActivity under Robolectric, the way a user
 * would. Tests pick spinner positions, type into entry fields and press calculate. They then
 * compare the shown texts with the activity's static arrays, such as Tmaster, Hmaster and Pmaster,
 * where index 0 holds the inlet and index 1 the outlet. The arrays are static, and the screen
 * starts from state the activity restores, so several tests rely on what the activity computes at
 * start. select and calculate drain the main looper afterwards, while type only sets text.
 * Expected numbers are mostly rebuilt with Fct helpers rather than taken from fixed tables.
 */
package com.ALRIVEX.steampropertyDonation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The transformation screen, driven as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class TransfTest {

    /**
     * Kept so that inputsAndUnitsComeBackAfterARestart can destroy this activity and build a new
     * one.
     */
    ActivityController<SteamPropertyActivity> controller;
    SteamPropertyActivity activity;

    /**
     * Also called from inside a test, to build a second activity after the first is destroyed.
     */
    @Before
    public void start() {
        controller = Robolectric.buildActivity(SteamPropertyActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends View> T view(int id) {
        // The generic return lets a caller assign the result to Spinner, ClearableEditText and so
        // on without a cast. A wrong type fails with ClassCastException at the call site.
        return activity.findViewById(id);
    }

    void select(int id, int position) {
        Spinner spinner = view(id);
        spinner.setSelection(position);
        idle();
    }

    /**
     * Writes into the inner EditText of a ClearableEditText. No idle follows, so any posted
     * reaction waits for the next select or calculate.
     */
    void type(int id, String text) {
        ((EditText) view(id).findViewById(R.id.clearable_edit)).setText(text);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Reads the entry through the ClearableEditText itself, as the user sees it, whereas type
     * writes to its inner field.
     */
    String entry(int id) {
        return ((ClearableEditText) view(id)).getText().toString();
    }

    void calculate() {
        view(R.id.calculate_transf).performClick();
        idle();
    }

    /**
     * A result view holds the value on its first line and can show a change in brackets on the
     * next. Only the first line is parsed, and text that is not a number throws
     * NumberFormatException.
     */
    double value(int id) {
        return Double.parseDouble(text(id).split("\n")[0]);
    }

    @Test
    public void startShowsAComputedResult() {
        assertEquals(activity.getString(R.string.StateR2), text(R.id.valeurState));
        assertTrue(text(R.id.valeurTemperature).length() > 0);
        // The calculation made at start leaves an inlet enthalpy of about 2828.3.
        assertEquals(2828.3, SteamPropertyActivity.Hmaster[0], 0.1);
    }

    @Test
    public void heatingAtConstantPressure() {
        select(R.id.choix1_transf, 0);
        select(R.id.choix2_transf, 0);  // temperature
        select(R.id.choix2_PM, 1);      // +
        type(R.id.valeurEnter2_transf, "20");
        select(R.id.choix3_transf, 0);  // flow rate
        type(R.id.valeurEnter3_transf, "2");
        calculate();
        double h0 = SteamPropertyActivity.Hmaster[0], h1 = SteamPropertyActivity.Hmaster[1];
        // In + mode the 20 is added to the inlet temperature.
        assertEquals(SteamPropertyActivity.Tmaster[0] + 20, SteamPropertyActivity.Tmaster[1], 1e-9);
        assertEquals(activity.getString(R.string.heating), text(R.id.texteSortie));
        // With a flow rate of 2, the power shown is 2 × (h1 − h0). For example, h0 2828.3 and h1
        // 2870 would give 83.4.
        assertEquals(2 * (h1 - h0), value(R.id.valeurSortie), 0.01);
        assertEquals(Fct.MiseEnForme(Fct.Out_temperature(SteamPropertyActivity.Tmaster[1], "°C"), 3),
                text(R.id.valeurTemperature).split("\n")[0]);
    }

    @Test
    public void isenthalpicExpansion() {
        select(R.id.choix1_transf, 1);
        select(R.id.choix2_PM, 0);
        type(R.id.valeurEnter2_transf, "2");
        type(R.id.valeurEnter3_transf, "1");
        calculate();
        // The 2 typed in bar is stored as 0.2, since the pressure array holds MPa (1 MPa shows as
        // 10 bar).
        assertEquals(0.2, SteamPropertyActivity.Pmaster[1], 1e-9);
        assertEquals(SteamPropertyActivity.Hmaster[0], SteamPropertyActivity.Hmaster[1], 1e-6);
        // An isenthalpic step has no power row, so the whole output line is gone.
        assertEquals(View.GONE, view(R.id.ligneSortie).getVisibility());
    }

    @Test
    public void isentropicExpansionWithEfficiency() {
        select(R.id.choix1_transf, 2);
        select(R.id.choix2_transf, 0);  // pressure
        select(R.id.choix2_PM, 0);
        type(R.id.valeurEnter2_transf, "1");
        type(R.id.valeurNonIdeal_transf, "80");
        calculate();
        double h0 = SteamPropertyActivity.Hmaster[0];
        // hs is the ideal outlet enthalpy at 0.1 and the inlet entropy. With 80 % efficiency, h1 =
        // h0 − 0.8 (h0 − hs). For example, h0 2828.3 and hs 2400 give 2485.66.
        double hs = Fct.StmPSH2(0.1, SteamPropertyActivity.Smaster[0]);
        assertEquals(0.1, SteamPropertyActivity.Pmaster[1], 1e-9);
        assertEquals(h0 - (h0 - hs) * 0.8, SteamPropertyActivity.Hmaster[1], 1e-6);
    }

    @Test
    public void isentropicEfficiencyStartsFromTheEnteredEnthalpy() {
        select(R.id.choix1_transf, 2);
        select(R.id.choix2_transf, 2);  // enthalpy
        select(R.id.choix2_PM, 0);
        type(R.id.valeurEnter2_transf, "2700");
        type(R.id.valeurEnter3_transf, "1");
        type(R.id.valeurNonIdeal_transf, "80");
        calculate();
        double h0 = SteamPropertyActivity.Hmaster[0];
        // The outlet enthalpy is given here, so the ideal enthalpy is worked back as h0 − (h0 −
        // 2700) / 0.8. The pressure is then found from the inlet entropy and that enthalpy. For
        // example, h0 2828.3 gives 2828.3 − 160.375 = 2667.925.
        assertEquals(Fct.StmSHP2(SteamPropertyActivity.Smaster[0], h0 - (h0 - 2700) / 0.8), SteamPropertyActivity.Pmaster[1], 1e-9);
        assertEquals(2700, SteamPropertyActivity.Hmaster[1], 1e-9);
    }

    @Test
    public void isentropicPowerTakesTheSignOfTheComputedOutletTemperature() {
        select(R.id.choix1_transf, 2);
        select(R.id.choix2_transf, 0);  // pressure: expansion, colder than the last (heated) outlet
        select(R.id.choix2_PM, 0);
        type(R.id.valeurEnter2_transf, "1");
        select(R.id.choix3_transf, 1);  // power
        type(R.id.valeurEnter3_transf, "100");
        calculate();
        // The 100 is entered as a magnitude and becomes −100 because this outlet comes out colder,
        // while the flow stays positive.
        assertEquals(-100, SteamPropertyActivity.Pumaster[1], 1e-9);
        assertTrue(SteamPropertyActivity.Fmaster[1] > 0);
        select(R.id.choix2_transf, 2);  // enthalpy: compression, hotter than that expansion
        select(R.id.choix2_PM, 0);
        type(R.id.valeurEnter2_transf, "3000");
        select(R.id.choix3_transf, 1);
        type(R.id.valeurEnter3_transf, "100");
        calculate();
        // The same entry keeps its positive sign when the computed outlet is hotter.
        assertEquals(100, SteamPropertyActivity.Pumaster[1], 1e-9);
        assertTrue(SteamPropertyActivity.Fmaster[1] > 0);
    }

    @Test
    public void supercriticalOutletShowsItsSingleValues() {
        select(R.id.choix1_transf, 2);
        select(R.id.choix2_transf, 0);  // pressure
        select(R.id.choix2_PM, 0);
        // 300 bar is 30 MPa, above water's critical pressure, so each property row must hold one
        // positive value.
        type(R.id.valeurEnter2_transf, "300");
        type(R.id.valeurNonIdeal_transf, "90");
        calculate();
        assertEquals(activity.getString(R.string.StateR3), text(R.id.valeurState));
        for (int id : new int[]{R.id.valeurCp, R.id.valeurCv, R.id.valeurVisco, R.id.valeurGamma, R.id.valeurCompressibility}) {
            assertTrue(value(id) > 0);
        }
    }

    @Test
    public void emptyEntryShowsTheRedMarkerAndKeepsTheState() {
        double t1 = SteamPropertyActivity.Tmaster[1];
        type(R.id.valeurEnter2_transf, "");
        calculate();
        assertEquals(View.VISIBLE, view(R.id.imageEnter2_transf).getVisibility());
        // The failed calculation must leave the outlet temperature exactly as it was.
        assertEquals(t1, SteamPropertyActivity.Tmaster[1], 0);
    }

    @Test
    public void smallQualityInPercentAsksAndChangeComputesWithFiftyPercent() {
        select(R.id.choix2_transf, 3);  // quality
        select(R.id.choix2_PM, 0);
        select(R.id.unite_entree2_transf, 0);  // %
        type(R.id.valeurEnter2_transf, "0.5");
        calculate();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the change choice named by the test. It rewrites the entry as 50
        // % and computes with a quality of 0.5.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("50", entry(R.id.valeurEnter2_transf));
        assertEquals(0.5, SteamPropertyActivity.Qmaster[1], 1e-9);
        assertEquals(activity.getString(R.string.StateR4), text(R.id.valeurState));
    }

    @Test
    public void entriesFollowUnitAndModeChanges() {
        select(R.id.choix2_transf, 0);
        select(R.id.choix2_PM, 0);
        type(R.id.valeurEnter2_transf, "100");
        select(R.id.unite_entree2_transf, 2);  // °F
        // 100 °C shown in °F is 100 × 1.8 + 32 = 212.
        assertEquals("212", entry(R.id.valeurEnter2_transf));
        select(R.id.choix2_PM, 1);             // + above the inlet's 392 °F
        // In + mode the entry becomes relative to the 392 °F inlet: 212 − 392 = −180.
        assertEquals("-180", entry(R.id.valeurEnter2_transf));
    }

    @Test
    public void relativeEntriesConvertAsDifferences() {
        select(R.id.unite_entree2_transf, 2);  // first start: temperature + 1 °C, now in °F
        // A relative 1 °C converts as a difference, without the 32 offset, giving 1.8 °F.
        assertEquals("1.8", entry(R.id.valeurEnter2_transf));
        calculate();
        // calculate puts the outlet at 200 + 1 = 201 °C.
        assertEquals(201, Fct.Out_temperature(SteamPropertyActivity.Tmaster[1], "°C"), 1e-9);
        select(R.id.choix1_transf, 1);         // isenthalpic: pressure
        select(R.id.choix2_PM, 1);
        type(R.id.valeurEnter2_transf, "2");
        select(R.id.unite_entree2_transf, 5);  // psi (g)
        // A relative 2 bar converts to psi (g) as a pure difference: 2 × 14.5038 ≈ 29.0075.
        assertEquals(29.0075, Double.parseDouble(entry(R.id.valeurEnter2_transf)), 1e-4);
    }

    @Test
    public void densityChangeIsTheDifferenceOfTheDensities() {
        select(R.id.choix2_PM, 0);
        type(R.id.valeurEnter2_transf, "250");
        calculate();
        select(R.id.volumeDensity, 1);         // kg/m3
        // The change shown in brackets is 1/v1 − 1/v0, a difference of densities rather than the
        // inverse of the change in specific volume.
        double change = 1 / SteamPropertyActivity.Vmaster[1] - 1 / SteamPropertyActivity.Vmaster[0];
        assertEquals("(" + Fct.MiseEnFormePM(change, 3) + ")", text(R.id.valeurVolume).split("\n")[1]);
    }

    @Test
    public void resultsFollowUnitChangesAndTapsShowTheFullValue() {
        select(R.id.unite_Pressure, 2);        // MPa
        // The start state's 10 bar (a) reads 1 in MPa.
        assertEquals("1", text(R.id.valeurPressure).split("\n")[0]);
        view(R.id.valeurTemperature).performClick();
        // A tap shows the value to 12 places in a toast, where the screen shows 3.
        assertEquals(Fct.MiseEnForme(Fct.Out_temperature(SteamPropertyActivity.Tmaster[1], "°C"), 12),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearButtonClearsThenPutsTheValueBack() {
        ClearableEditText field = view(R.id.valeurEnter3_transf);
        // The first click empties the field and the second puts back the value the last
        // calculation kept.
        field.findViewById(R.id.clearable_button_clear).performClick();
        assertEquals("", entry(R.id.valeurEnter3_transf));
        field.findViewById(R.id.clearable_button_clear).performClick();
        assertEquals("1", entry(R.id.valeurEnter3_transf));  // the last value the calculation kept
    }

    @Test
    public void inputsAndUnitsComeBackAfterARestart() {
        select(R.id.unite_Pressure, 2);        // MPa
        select(R.id.choix2_transf, 1);  // enthalpy
        select(R.id.choix2_PM, 0);
        type(R.id.valeurEnter2_transf, "2900");
        calculate();
        // After the old activity is destroyed, start builds a new one. Everything asserted below
        // must come from what was kept.
        controller.pause().stop().destroy();
        start();
        assertEquals(1, ((Spinner) view(R.id.choix2_transf)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) view(R.id.choix2_PM)).getSelectedItemPosition());
        assertEquals(2900, Double.parseDouble(entry(R.id.valeurEnter2_transf)), 1e-9);
        assertEquals("MPa", ((Spinner) view(R.id.unite_Pressure)).getSelectedItem());
        assertEquals("1", text(R.id.valeurPressure).split("\n")[0]);
        // The outlet enthalpy must differ from the inlet's by more than 1, so the restored outlet
        // is the calculated one and not a copy of the inlet.
        assertNotEquals(SteamPropertyActivity.Hmaster[0], SteamPropertyActivity.Hmaster[1], 1);
    }
}
