/*
 * Checks what the units dialog of SteamPropertyActivity does to the main screen, run under
 * Robolectric. Before each test, openUnits builds the activity, drains the main looper, picks the
 * units item of the menu and keeps the root view of the fragment tagged "selectunits". The click
 * and checked helpers then work only inside that view. Each click is followed by idle, so work
 * posted by listeners has run before anything is asserted. Some tests destroy or recreate the
 * activity to see whether a choice lasts beyond one instance.
 */
package com.ALRIVEX.steampropertyDonation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Select units, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SelectUnitsTest {

    /**
     * Kept so that a test can later pause, destroy or recreate the same activity it started with.
     */
    ActivityController<SteamPropertyActivity> controller;
    SteamPropertyActivity activity;
    /**
     * Root of the dialog's own layout, so findViewById on it reaches the dialog's check boxes and
     * buttons and not the activity's widgets.
     */
    View dialog;

    @Before
    public void openUnits() {
        // setup takes the activity through create, start and resume, so its options menu exists
        // before clickMenuItem is called.
        controller = Robolectric.buildActivity(SteamPropertyActivity.class).setup();
        activity = controller.get();
        idle();
        shadowOf(activity).clickMenuItem(R.string.menu_units);
        // Lets the work posted by the menu click run, so the fragment can be found by its tag.
        idle();
        dialog = ((SelectUnitsActivity) activity.getSupportFragmentManager().findFragmentByTag("selectunits")).getView();
    }

    /**
     * Runs every task queued on the main looper so far, such as spinner callbacks and fragment
     * transactions, before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    boolean checked(int id) {
        return ((CheckBox) dialog.findViewById(id)).isChecked();
    }

    /**
     * Walks every adapter position and compares each item with equals, so the unit text must match
     * exactly, degree sign and "(a)" or "(g)" included. An empty spinner gives false.
     */
    boolean offers(Spinner spinner, String unit) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(unit)) return true;
        }
        return false;
    }

    @Test
    public void uncheckingImperialTakesItsUnitsOffTheScreen() {
        Spinner pressure = activity.findViewById(R.id.unite_Pressure);
        pressure.setSelection(4);  // psi (a)
        idle();
        // The assertions below expect this click to leave the imperial family unchecked.
        click(R.id.imperial);
        click(R.id.done);
        // Once imperial units are gone, psi (a) is no longer offered and the selection falls back
        // to bar (a). The first line of valeurPressure must then read 10 in that unit.
        assertFalse(offers(pressure, "psi (a)"));
        assertFalse(offers(activity.findViewById(R.id.unite_entree2_transf), "°F"));
        assertFalse(offers(activity.findViewById(R.id.unite_NonIdeal_transf), "psi (g)"));
        assertEquals("bar (a)", pressure.getSelectedItem());
        assertEquals("10", ((TextView) activity.findViewById(R.id.valeurPressure)).getText().toString().split("\n")[0]);

        // Ends this activity and builds a fresh one, so the temperature checks see what a new
        // instance offers after the choice.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(SteamPropertyActivity.class).setup().get();
        idle();
        assertFalse(offers(activity.findViewById(R.id.unite_temperature), "°F"));
        assertTrue(offers(activity.findViewById(R.id.unite_temperature), "K"));
    }

    @Test
    public void powerFollowsItsUnitAndKeepsItAfterUnits() {
        Spinner power = activity.findViewById(R.id.unite_sortie_transf);
        TextView value = activity.findViewById(R.id.valeurSortie);
        power.setSelection(3);  // BTU/h
        idle();
        // The expected text comes from the same Fct calls applied to Pu[1]. The test therefore
        // checks that the value shown follows the selected unit, not that it equals a fixed
        // number.
        assertEquals(Fct.MiseEnForme(Fct.Out_puissance(SteamPropertyActivity.Pu[1], "BTU/h"), 3), value.getText().toString());
        // After a dialog change that leaves imperial units on, power must keep BTU/h and show the
        // same converted value.
        click(R.id.metric);
        click(R.id.done);
        assertEquals("BTU/h", power.getSelectedItem());
        assertEquals(Fct.MiseEnForme(Fct.Out_puissance(SteamPropertyActivity.Pu[1], "BTU/h"), 3), value.getText().toString());
    }

    @Test
    public void densityUnitIsKeptAfterUnits() {
        Spinner volume = activity.findViewById(R.id.unite_Volume);
        ((Spinner) activity.findViewById(R.id.volumeDensity)).setSelection(1);
        idle();
        volume.setSelection(1);  // lb/ft3
        idle();
        // Pressing done with no change to the families must keep lb/ft3 and its converted
        // Vmaster[1].
        click(R.id.done);
        assertEquals("lb/ft3", volume.getSelectedItem());
        assertEquals(Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vmaster[1], "lb/ft3"), 3),
                ((TextView) activity.findViewById(R.id.valeurVolume)).getText().toString().split("\n")[0]);
    }

    @Test
    public void allChecksAndUnchecksTheThreeFamilies() {
        // The first click must clear all three families and the second must check them all again.
        click(R.id.all_met_imp);
        assertFalse(checked(R.id.metric) || checked(R.id.imperial) || checked(R.id.others));
        click(R.id.all_met_imp);
        assertTrue(checked(R.id.metric) && checked(R.id.imperial) && checked(R.id.others));
    }

    @Test
    public void othersAloneIsRefused() {
        click(R.id.metric);
        click(R.id.imperial);
        click(R.id.done);
        // With only others left, done must show the no_select toast and leave the fragment added,
        // so the dialog stays open.
        assertEquals(activity.getString(R.string.no_select), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("selectunits").isAdded());
    }

    @Test
    public void aDialogRestoredAfterRotationAlsoRefusesOthersAlone() {
        // recreate rebuilds the activity as a rotation does and the fragment manager restores the
        // dialog. The new dialog view is fetched, and the same refusal is then run on it.
        activity = controller.recreate().get();
        idle();
        dialog = activity.getSupportFragmentManager().findFragmentByTag("selectunits").getView();
        othersAloneIsRefused();
    }
}
