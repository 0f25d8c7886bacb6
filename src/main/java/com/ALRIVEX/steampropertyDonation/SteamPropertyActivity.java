/*
 * Sets up the launcher screen and keeps the state that the transformation fragment reads and
 * writes through static fields. onCreate first fills the spinner unit lists from preferences and
 * resources, then seeds the stored inlet and outlet state, and only then lets the fragment be
 * created. The options menu opens either the graph activity or the unit-selection dialog. When
 * that dialog finishes, the lists are refilled in place and the fragment is told to refresh. Each
 * state array is indexed 0 for the inlet and 1 for the outlet.
 */
package com.ALRIVEX.steampropertyDonation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Launcher: shows the transformation screen (Fragment_transf) and holds what it shares with it, the
 * unit lists and the two-entry state arrays (index 0 the inlet, 1 the outlet) with their …master
 * twins, which keep the last stored state.
 */
public class SteamPropertyActivity extends FragmentActivity implements SelectUnitsActivity.SelectUnitsInterface {

    // Listes d'unités des spinners
    static ArrayAdapter<CharSequence> liste_unite_temperature, liste_unite_Pressure, liste_unite_Enthalpy,
            liste_unite_Entropy, liste_unite_Quality, liste_unite_Cp, liste_unite_Cv, liste_unite_Visco,
            liste_unite_Gamma, liste_unite_Compressibility, liste_unite_EnthalpVapor, liste_unite_Volume,
            liste_unite_Density, liste_unite_IntEnergy, liste_unite_Flow, liste_unite_Puissance;

    // Etats de calcul (0 entrée, 1 sortie)
    static double[] T = new double[2], P = new double[2], H = new double[2], S = new double[2], V = new double[2],
            Q = new double[2], C = new double[2], Cv = new double[2], Gamma = new double[2], Visco = new double[2],
            Compressibility = new double[2], F = new double[2], Pu = new double[2], Fliq = new double[2],
            Fvap = new double[2], Hliq = new double[2], Hvap = new double[2], Sliq = new double[2],
            Svap = new double[2], Vliq = new double[2], Vvap = new double[2], Cliq = new double[2],
            Cvap = new double[2], Cvliq = new double[2], Cvvap = new double[2], Gammaliq = new double[2],
            Gammavap = new double[2], Viscoliq = new double[2], Viscovap = new double[2],
            Compressibilityvap = new double[2], DH = new double[2];
    static String[] State = new String[2];
    static int[] Transf = new int[2];

    // Etats enregistrés (0 entrée, 1 sortie)
    static double[] Tmaster = new double[2], Pmaster = new double[2], Hmaster = new double[2],
            Smaster = new double[2], Vmaster = new double[2], Qmaster = new double[2], Cmaster = new double[2],
            Cvmaster = new double[2], Gammamaster = new double[2], Viscomaster = new double[2],
            Compressibilitymaster = new double[2], Fmaster = new double[2], Pumaster = new double[2],
            Fliqmaster = new double[2], Fvapmaster = new double[2], Hliqmaster = new double[2],
            Hvapmaster = new double[2], Sliqmaster = new double[2], Svapmaster = new double[2],
            Vliqmaster = new double[2], Vvapmaster = new double[2], Cliqmaster = new double[2],
            Cvapmaster = new double[2], Cvliqmaster = new double[2], Cvvapmaster = new double[2],
            Gammaliqmaster = new double[2], Gammavapmaster = new double[2], Viscoliqmaster = new double[2],
            Viscovapmaster = new double[2], Compressibilityvapmaster = new double[2], DHmaster = new double[2];
    static String[] Statemaster = new String[2];

    static int nb_decimal = 3;

    // Units of the families left out in Select units
    private List<String> refused;

    /**
     * Each creation reruns inlet(), including a recreation after a configuration change, so the
     * stored state is reset to the default each time the activity is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists are made before the fragment's view, which reads them.
        loadUnits();
        inlet();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the existing fragment itself, so adding it
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new Fragment_transf()).commit();
        }
    }

    /**
     * Nothing else sets the inlet state: it is computed here from the default inlet, 10 bar (a)
     * and 200 °C, and the outlet starts equal to it.
     */
    void inlet() {
        // Pressure goes in as MPa and temperature as K, so 10 bar (a) becomes 1 MPa and 200 °C
        // becomes 473.15 K. FctTest expects about 2828 kJ/kg enthalpy and 6.695 kJ/kg/K entropy
        // here.
        double[] X = Fct.StmPTall(Fct.In_pressure(10, "bar (a)"), Fct.In_temperature(200, "°C"));
        // The order must match the result layout of StmPTall: 0 pressure, 1 temperature, 2
        // enthalpy, 3 entropy, 4 volume, 5 quality, 6 Cp, 7 Cv, 8 Cp/Cv, then viscosity and
        // compressibility. Master arrays not listed here keep their initial 0.
        double[][] masters = {Pmaster, Tmaster, Hmaster, Smaster, Vmaster, Qmaster, Cmaster, Cvmaster,
                Gammamaster, Viscomaster, Compressibilitymaster};
        for (int i = 0; i < masters.length; i++) {
            masters[i][0] = X[i];
            masters[i][1] = X[i];
        }
        Statemaster[0] = Statemaster[1] = "";
    }

    /**
     * Fills each unit list from its string-array with the units of the families checked in Select
     * units (all of them where nothing is stored) and the units of no family. A list of this
     * activity is refilled in place, so every spinner that shows it follows.
     */
    void loadUnits() {
        // Each family flag defaults to true, so with no stored preference no unit is refused.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The list is rebuilt on every call, so a family that is checked again gets its units
        // back.
        refused = new ArrayList<>();
        if (!prefs.getBoolean("unit_metric", true))
            refused.addAll(Arrays.asList(getResources().getStringArray(R.array.units_metric)));
        if (!prefs.getBoolean("unit_imperial", true))
            refused.addAll(Arrays.asList(getResources().getStringArray(R.array.units_imperial)));
        if (!prefs.getBoolean("unit_others", true))
            refused.addAll(Arrays.asList(getResources().getStringArray(R.array.units_others)));
        // The result is assigned back because units() may return a new adapter in place of the one
        // passed in.
        liste_unite_temperature = units(liste_unite_temperature, R.array.unite_temperature);
        liste_unite_Pressure = units(liste_unite_Pressure, R.array.unite_Pressure);
        liste_unite_Enthalpy = units(liste_unite_Enthalpy, R.array.unite_Enthalpy);
        liste_unite_Entropy = units(liste_unite_Entropy, R.array.unite_Entropy);
        liste_unite_Quality = units(liste_unite_Quality, R.array.unite_Quality);
        liste_unite_Cp = units(liste_unite_Cp, R.array.unite_Cp);
        liste_unite_Cv = units(liste_unite_Cv, R.array.unite_Cv);
        liste_unite_Visco = units(liste_unite_Visco, R.array.unite_Visco);
        liste_unite_Gamma = units(liste_unite_Gamma, R.array.unite_Gamma);
        liste_unite_Compressibility = units(liste_unite_Compressibility, R.array.unite_Compressibility);
        liste_unite_EnthalpVapor = units(liste_unite_EnthalpVapor, R.array.unite_EnthalpVapor);
        liste_unite_Volume = units(liste_unite_Volume, R.array.unite_Volume);
        liste_unite_Density = units(liste_unite_Density, R.array.unite_Density);
        liste_unite_IntEnergy = units(liste_unite_IntEnergy, R.array.unite_IntEnergy);
        liste_unite_Flow = units(liste_unite_Flow, R.array.unite_Flow);
        liste_unite_Puissance = units(liste_unite_Puissance, R.array.unite_Puissance);
    }

    /**
     * Adapters are static and outlive the activity. An adapter still bound to an earlier instance
     * is replaced, while one bound to this instance is kept so spinners already showing it see the
     * change.
     */
    private ArrayAdapter<CharSequence> units(ArrayAdapter<CharSequence> liste, int array) {
        if (liste == null || liste.getContext() != this) {
            liste = new ArrayAdapter<>(this, R.layout.spinnertext, new ArrayList<CharSequence>());
            liste.setDropDownViewResource(R.layout.spinnertext_list);
        }
        // After clear(), a family-less resource array whose units are all refused leaves the
        // adapter empty.
        liste.clear();
        for (String unit : getResources().getStringArray(array)) {
            if (!refused.contains(unit)) liste.add(unit);
        }
        return liste;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource ids double as item ids, so onOptionsItemSelected matches on the same
        // values.
        menu.add(Menu.NONE, R.string.menu_graph, Menu.NONE, R.string.menu_graph);
        menu.add(Menu.NONE, R.string.menu_units, Menu.NONE, R.string.menu_units);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.string.menu_graph) {
            startActivity(new Intent(this, GraphActivity.class));
        } else if (item.getItemId() == R.string.menu_units) {
            // This activity implements the dialog's SelectUnitsInterface, and
            // onFinishSelectUnitsActivity below is that interface's method.
            SelectUnitsActivity selectUnits = new SelectUnitsActivity();
            selectUnits.setContext2(this);
            selectUnits.show(getSupportFragmentManager(), "selectunits");
        }
        return true;
    }

    @Override
    public void onFinishSelectUnitsActivity() {
        // The cast relies on onCreate having put a Fragment_transf in the container.
        loadUnits();
        ((Fragment_transf) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).updateUnits();
    }
}
