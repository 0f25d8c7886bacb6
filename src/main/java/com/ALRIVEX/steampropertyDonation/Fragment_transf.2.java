package com.ALRIVEX.steampropertyDonation;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * Screen holding the inputs, unit spinners and result rows. The inlet tables below decide which
 * quantities are offered for the second and third entries, based on the earlier choices.
 */
public class Fragment_transf extends Fragment {

    /**
     * Quantity codes stored in the inlet arrays and passed on to macro_modifPM_transf. They are
     * plain ints, so they can also be compared with spinner positions, as the output click does
     * with TEMPERATURE.
     */
    final int TEMPERATURE = 0, PRESSURE = 1, ENTHALPY = 2, QUALITY = 3, HEAT_EXCHANGE = 4, FLOW_RATE = 5;
    //Grandeurs proposées pour les entrées 2 et 3 suivant les choix précédents
    int[] inlet1  = new int[]{TEMPERATURE, ENTHALPY, HEAT_EXCHANGE, QUALITY};
    int[] inlet1A = new int[]{FLOW_RATE, HEAT_EXCHANGE};
    /**
     * inlet1B, inlet1D and inlet3A to inlet3C are the same array object as inlet1A, not copies.
     * Writing into any of them changes all five lists.
     */
    int[] inlet1B = inlet1A;
    int[] inlet1C = new int[]{FLOW_RATE, TEMPERATURE, ENTHALPY};
    int[] inlet1D = inlet1A;
    int[] inlet2  = new int[]{PRESSURE};
    int[] inlet2A = new int[]{FLOW_RATE};
    int[] inlet3  = new int[]{PRESSURE, TEMPERATURE, ENTHALPY, HEAT_EXCHANGE};
    int[] inlet3A = inlet1A;
    int[] inlet3B = inlet1A;
    int[] inlet3C = inlet1A;
    int[] inlet3D = new int[]{FLOW_RATE, TEMPERATURE, PRESSURE, ENTHALPY};
    /**
     * Rows are indexed by the position of choix1_transf, so that spinner must offer exactly three
     * items. Columns are indexed by the position of choix2_transf. When choix1 is at position 1,
     * only position 0 is valid, because inlet2 holds a single quantity.
     */
    int[][] inletA = new int[][]{inlet1 , inlet2, inlet3};
    /**
     * Must mirror inletA row by row. inletB[i] holds one array per entry of inletA[i] (4, 1 and
     * 4). inletB[i][j] lists the third-entry quantities offered once the second entry is
     * inletA[i][j]. If a quantity is added to inlet1, inlet2 or inlet3 without a matching array
     * here, the lookup in the third-entry listener goes out of bounds.
     */
    int[][][] inletB = new int[][][]{{inlet1A, inlet1B, inlet1C, inlet1D},{inlet2A},{inlet3A,inlet3B,inlet3C,inlet3D}};

    String temperature = null, pressure = null, enthalpy = null, quality = null, flow_rate = null;
    String heat_exchange = null;

    Context mContext;

    TableRow ligne_NonIdeal_transf = null;

    //Entrée 2 : choix des unités et des entrées (cadre 1)
    ImageView imageEnter2_transf = null, imageEnter3_transf = null;

    Spinner choix1_transf = null, choix2_PM = null, choix2_transf = null;
    TextView TextBy2 = null;
    String by = null, to = null;
    ClearableEditText valeurEnter2_transf = null;
    Spinner unite_entree2_transf = null;

    Spinner choix3_PM = null, choix3_transf = null, choix_NonIdeal_transf = null;
    ClearableEditText valeurNonIdeal_transf = null;
    Spinner unite_NonIdeal_transf = null;
    TextView TextBy3 = null;
    ClearableEditText valeurEnter3_transf = null;
    Spinner unite_entree3_transf = null;
    TextView texteSortie = null, valeurSortie = null;
    Spinner unite_sortie_transf = null;
    TableRow ligneSortieT = null, ligneSortie = null;
    String heating = null, cooling = null, heatcons = null, heatprod = null, unit_In_P, unit_In_H, unit_In_Q, unit_In_Pu;

    //Sorties de données dans l'écran résultat
    Spinner unite_State2 = null;
    Spinner unite_temperature = null, unite_pressure = null, unite_flow = null, unite_LiqFlow = null, unite_VapFlow = null;
    Spinner unite_enthalpy = null;
    Spinner unite_LiqEnthalpy = null, unite_VapEnthalpy = null, unite_entropy = null;
    Spinner unite_LiqEntropy = null, unite_VapEntropy = null, unite_quality = null;
    Spinner unite_Cp = null, unite_Cv = null, unite_Visco = null, unite_Gamma = null, unite_Compressibility = null, unite_EnthalpVapor = null;
    Spinner unite_LiqCp = null, unite_VapCp = null, unite_LiqCv = null, unite_VapCv = null, unite_LiqVisco = null, unite_VapVisco = null, unite_LiqGamma = null, unite_VapGamma = null, unite_VapCompressibility = null;
    Spinner unite_volume = null, unite_LiqVolume = null, unite_VapVolume = null;
    Spinner unite_IntEnergy = null, unite_LiqIntEnergy = null, unite_VapIntEnergy = null;

    String unit_NonIdeal_transf;

    //Calcul et mise à jour des paramètres de simulation
    AppCompatButton calculate_transf;

    //Mise à jour du layout suivant la volume densitiy sélectionnée
    private Spinner volumeDensity = null;

    /**
     * Last handled positions of choix2_PM and choix3_PM, kept so the next change can pass both the
     * old and the new position.
     */
    int Choix2PM_transf, Choix3PM_transf;

    //Sorties de données
    TableLayout tableLiqCompo = null;
    TableLayout tableVapCompo = null;

    View ligneTrait2 = null, ligneTrait3 = null;
    TextView  texteVapCompo = null, valeurVapFlow = null;
    TextView  valeurTemperature = null, valeurPressure = null, valeurFlow = null, valeurLiqFlow = null, texteLiqCompo = null;
    TextView  valeurEnthalpy = null;
    TextView  valeurLiqEnthalpy = null, valeurVapEnthalpy = null, valeurEntropy = null,valeurLiqEntropy = null;
    TextView  valeurVapEntropy = null, valeurQuality = null;
    TextView  valeurCp = null, valeurCv = null, valeurVisco = null, valeurGamma = null, valeurCompressibility = null, valeurEnthalpVapor = null;
    TextView  valeurLiqCp  = null, valeurVapCp  = null, valeurLiqCv  = null, valeurVapCv  = null;
    TextView  valeurLiqVisco = null, valeurVapVisco = null, valeurLiqGamma = null, valeurVapGamma = null, valeurVapCompressibility = null;
    TextView  valeurVolume = null, valeurLiqVolume = null, valeurVapVolume = null;
    TextView  valeurIntEnergy = null, valeurLiqIntEnergy = null, valeurVapIntEnergy = null;
    TableRow ligneCpT = null, ligneCp = null, ligneCvT = null, ligneCv = null, ligneViscoT = null, ligneVisco = null, ligneGammaT = null, ligneGamma = null, ligneCompressibilityT = null, ligneCompressibility = null;
    TableRow ligneState2T = null;

    TextView  valeurState;

    /**
     * A fragment needs a public no-argument constructor so the system can recreate it. This one
     * only resets the guard flags and builds the listeners; none of them touches a view until it
     * fires.
     */
    public Fragment_transf() {
        ligneEnthalpVaporT = null;
        ligneEnthalpVapor = null;
        ligneState2 = null;
        texteState2 = null;
        valeurState2 = null;
        ligneFlowT = null;
        ligneFlow = null;
        ligneLiqFlowT = null;
        ligneLiqFlow = null;
        ligneVapFlowT = null;
        ligneVapFlow = null;

        // Guard flags start false, so the first selection events are handled normally.
        modif_transf = false;
        modif2_transf = false;
        modif3_transf = false;
        modif_NonIdeal_transf = false;

        // Each listener reads fields such as choix1_transf and the unit spinners when it fires,
        // not when it is built. Those views must therefore be bound before the listeners are
        // attached to them.
        Calculate_transf = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                calculate_transf();
            }
        };

        modifVolumeDensity = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                setModifVolumeDensity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };

        modifChoix1_transf = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                setModifChoix1_transf();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };
        modifChoix2_transf = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {

                setModifChoix2_transf();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };
        modifChoix3_transf = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {

                setModifChoix3_transf();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };

        modifChoixNonIdeal_transf = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
            {

                // When the non-ideal choice changes, the unit spinner gets the adapter for the
                // pair (choix1 position, non-ideal position). The unit last used for that kind of
                // input is reselected and a default value is written. Pairs not listed keep the
                // current adapter and text.
                int etat1 = choix1_transf.getSelectedItemPosition();
                int etat2 = choix_NonIdeal_transf.getSelectedItemPosition();
                int indice;
                // modifUnitNonIdeal returns at once while this flag is true, so resetting the unit
                // here is not taken as a user unit change that would convert the default just
                // written. The flag is cleared again at the end of this method.
                modif_NonIdeal_transf = true;
                switch (etat1)
                {
                    case 0:
                        switch (etat2)
                        {
                            case 0:
                                unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
                                indice = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P);
                                unite_NonIdeal_transf.setSelection(indice,true);
                                // Default of zero. modifUnitNonIdeal converts this case with the
                                // difference-pressure functions, not the absolute ones used for
                                // case 1.
                                valeurNonIdeal_transf.setText("0",true);
                                break;
                            case 1:
                                unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
                                indice = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P);
                                unite_NonIdeal_transf.setSelection(indice,true);
                                // Starts from element 1 of Pmaster, converted into the unit just
                                // selected.
                                valeurNonIdeal_transf.setText(Fct.MiseEnForme(Fct.Out_pressure(SteamPropertyActivity.Pmaster[1], unite_NonIdeal_transf.getSelectedItem().toString()),12),true);
                                break;
                        }
                        break;
                    case 1:
                        switch (etat2)
                        {
                            case 0:
                                unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
                                indice = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_In_H);
                                unite_NonIdeal_transf.setSelection(indice,true);
                                valeurNonIdeal_transf.setText("0",true);
                                break;
                            case 1:
                                // The second non-ideal choice under position 1 is a power, so it
                                // takes the power units and unit_In_Pu rather than the enthalpy
                                // list.
                                unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Puissance);
                                indice = SteamPropertyActivity.liste_unite_Puissance.getPosition(unit_In_Pu);
                                unite_NonIdeal_transf.setSelection(indice,true);
                                valeurNonIdeal_transf.setText("0",true);
                                break;
                        }
                        break;
                    case 2:
                        if ( etat2 == 0)
                        {
                            unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Quality);
                            indice = SteamPropertyActivity.liste_unite_Quality.getPosition(unit_In_Q);
                            unite_NonIdeal_transf.setSelection(indice,true);
                            // Default quality is 100 when the unit is "%", otherwise 1. unit_In_Q
                            // must be non-null here, since equals is called on it.
                            if (unit_In_Q.equals("%")) valeurNonIdeal_transf.setText("100",true);
                            else valeurNonIdeal_transf.setText("1",true);
                        }
                        break;
                }
                // Stored so the next unit change knows which unit the field currently holds;
                // modifUnitNonIdeal converts from this value.
                unit_NonIdeal_transf = unite_NonIdeal_transf.getSelectedItem().toString();
                modif_NonIdeal_transf = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };

        modifChoix2PM_transf = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
            {
                // While modif2_transf is true, selections on choix2_PM are ignored and
                // Choix2PM_transf keeps its previous value.
                if (modif2_transf) {return;}
                int etat1 = choix1_transf.getSelectedItemPosition();
                int etat2 = choix2_transf.getSelectedItemPosition();
                // The previous position is kept before Choix2PM_transf is overwritten, because
                // macro_modifPM_transf receives both the new and the old position.
                int oldChoix2PM = Choix2PM_transf;
                Choix2PM_transf = choix2_PM.getSelectedItemPosition();
                // The quantity code comes from inletA, so the choix1 and choix2 positions must lie
                // within its bounds.
                macro_modifPM_transf(inletA[etat1][etat2],valeurEnter2_transf,unite_entree2_transf,Choix2PM_transf,oldChoix2PM);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };

        modifChoix3PM_transf = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
            {
                // Same guard as for the second entry, with modif3_transf.
                if (modif3_transf) {return;}
                int etat1 = choix1_transf.getSelectedItemPosition();
                int etat2 = choix2_transf.getSelectedItemPosition();
                int etat3 = choix3_transf.getSelectedItemPosition();
                int oldChoix3PM = Choix3PM_transf;
                Choix3PM_transf = choix3_PM.getSelectedItemPosition();
                // The third-entry quantity depends on both earlier choices. For example, choix1 at
                // 2 and choix2 at 3 select inlet3D, so choix3 positions 0 to 3 stand for flow
                // rate, temperature, pressure and enthalpy.
                macro_modifPM_transf(inletB[etat1][etat2][etat3],valeurEnter3_transf,unite_entree3_transf,Choix3PM_transf,oldChoix3PM);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };

        //Vérification des valeurs entrées et mise à jour des unités
        modifUnit2 = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                setModifUnit2();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };

        modifUnit3 = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                setModifUnit3();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };

        modifUnitNonIdeal = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try {
                    if (modif_NonIdeal_transf) {return;}
                    int etat1 = choix1_transf.getSelectedItemPosition();
                    int etat2 = choix_NonIdeal_transf.getSelectedItemPosition();
                    double input;
                    // The old unit is read before the field is overwritten. The conversion below
                    // goes from oldUnit to the new unit through each matching In_ and Out_ pair.
                    String oldUnit = unit_NonIdeal_transf;
                    // The stored unit moves to the new selection before the text is parsed. If
                    // parsing fails, the field keeps its old text while unit_NonIdeal_transf
                    // already names the new unit.
                    unit_NonIdeal_transf = unite_NonIdeal_transf.getSelectedItem().toString();

                    // Double.valueOf throws on empty or non-numeric text. The catch below only
                    // prints the trace, so the displayed value is left as it was.
                    input = Double.valueOf(valeurNonIdeal_transf.getText().toString());

                    // These branches must match those of modifChoixNonIdeal_transf, so each value
                    // is converted with the family of units its adapter offers.
                    switch (etat1)
                    {

                        case 0:
                            switch (etat2)
                            {
                                case 0:
                                    valeurNonIdeal_transf.setText(Fct.MiseEnForme(Fct.Out_diffPressure(Fct.In_diffPressure(input,oldUnit),unit_NonIdeal_transf),12),true);
                                    break;
                                case 1:
                                    valeurNonIdeal_transf.setText(Fct.MiseEnForme(Fct.Out_pressure(Fct.In_pressure(input,oldUnit),unit_NonIdeal_transf),12),true);
                                    break;
                            }
                            break;
                        case 1:
                            switch (etat2)
                            {
                                case 0:
                                    valeurNonIdeal_transf.setText(Fct.MiseEnForme(Fct.Out_enthalpy(Fct.In_enthalpy(input,oldUnit),unit_NonIdeal_transf),12),true);
                                    break;
                                case 1:
                                    valeurNonIdeal_transf.setText(Fct.MiseEnForme(Fct.Out_puissance(Fct.In_puissance(input,oldUnit),unit_NonIdeal_transf),12),true);
                                    break;
                            }
                            break;
                        case 2:
                            if (etat2 == 0)
                            {
                                valeurNonIdeal_transf.setText(Fct.MiseEnForme(Fct.Out_quality(Fct.In_quality(input, oldUnit), unit_NonIdeal_transf),12),true);
                            }
                            break;
                    }
                }
                catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };

        //Mise à jour des sorties dans les autres unités
        modifUnitS = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                setModifUnitS();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };
        clickValeurSortie = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_sortie_transf.getSelectedItem().toString();
                int etat1 = choix1_transf.getSelectedItemPosition();
                // Only position 0 of choix1_transf (equal to TEMPERATURE) shows a toast, with
                // element 1 of Pumaster converted by Out_puissance. Clicks at other positions do
                // nothing.
                switch (etat1)
                {
                    case TEMPERATURE:
                        Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_puissance(SteamPropertyActivity.Pumaster[1],unit),12), Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };

        //Affichage des valeurs de sortie dans d'autres unités
        clickValeurTemperature = new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                String unit = unite_temperature.getSelectedItem().toString();
                // Each value click shows element 1 of the matching SteamPropertyActivity array, in
                // the unit currently chosen on the spinner next to it. It is formatted by
                // Fct.MiseEnForme with 12, as everywhere in this class. mContext must be set
                // before any of these listeners fires, since every toast goes through it.
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_temperature(SteamPropertyActivity.Tmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurPressure = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_pressure.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_pressure(SteamPropertyActivity.Pmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurFlow = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_flow.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_flow(SteamPropertyActivity.Fmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqFlow = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqFlow.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_flow(SteamPropertyActivity.Fliqmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapFlow = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapFlow.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_flow(SteamPropertyActivity.Fvapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurEnthalpy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_enthalpy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqEnthalpy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqEnthalpy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hliqmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapEnthalpy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapEnthalpy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hvapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurEntropy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_entropy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_entropy(SteamPropertyActivity.Smaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqEntropy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqEntropy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_entropy(SteamPropertyActivity.Sliqmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapEntropy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapEntropy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_entropy(SteamPropertyActivity.Svapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurQuality = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_quality.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_quality(SteamPropertyActivity.Qmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurCp = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_Cp.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Cp(SteamPropertyActivity.Cmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurCv = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_Cv.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Cv(SteamPropertyActivity.Cvmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVisco = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_Visco.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Visco(SteamPropertyActivity.Viscomaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurGamma = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_Gamma.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Gamma(SteamPropertyActivity.Gammamaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurCompressibility = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_Compressibility.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Compressibility(SteamPropertyActivity.Compressibilitymaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurEnthalpVapor = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_EnthalpVapor.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.DHmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqCp = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqCp.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Cp(SteamPropertyActivity.Cliqmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapCp = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapCp.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Cp(SteamPropertyActivity.Cvapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqCv = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqCv.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Cv(SteamPropertyActivity.Cvliqmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapCv = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                String unit = unite_VapCv.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Cv(SteamPropertyActivity.Cvvapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqVisco = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqVisco.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Visco(SteamPropertyActivity.Viscoliqmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapVisco = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapVisco.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Visco(SteamPropertyActivity.Viscovapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqGamma = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqGamma.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Gamma(SteamPropertyActivity.Gammaliqmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapGamma = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapGamma.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Gamma(SteamPropertyActivity.Gammavapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapCompressibility = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapCompressibility.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_Compressibility(SteamPropertyActivity.Compressibilityvapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVolume = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                String unit = unite_volume.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqVolume = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqVolume.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vliqmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapVolume = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapVolume.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vvapmaster[1],unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurIntEnergy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_IntEnergy.getSelectedItem().toString();
                // Internal energy is taken as H minus P times V times 1000 in the stored units,
                // then converted as an enthalpy. For example, H = 2800, P = 1 and V = 0.2 give
                // 2800 - 1 * 0.2 * 1000 = 2600 before Out_enthalpy.
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1]-SteamPropertyActivity.Pmaster[1]*(SteamPropertyActivity.Vmaster[1])*1000,unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurLiqIntEnergy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqIntEnergy.getSelectedItem().toString();
                // Same formula for the liquid, with the liquid enthalpy and volume but the overall
                // pressure Pmaster[1].
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hliqmaster[1]-SteamPropertyActivity.Pmaster[1]*(SteamPropertyActivity.Vliqmaster[1])*1000,unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapIntEnergy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapIntEnergy.getSelectedItem().toString();
                // Same formula for the vapour, with the vapour enthalpy and volume and again
                // Pmaster[1].
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hvapmaster[1]-SteamPropertyActivity.Pmaster[1]*(SteamPropertyActivity.Vvapmaster[1])*1000,unit),12), Toast.LENGTH_LONG).show();
            }
        };

        clickValeurState2 = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_State2.getSelectedItem().toString();
                // The absolute difference between Fct.StmPT2 of the pressure and the temperature
                // is never negative. It is converted with Out_diffTemperature, not
                // Out_temperature. For example, StmPT2 giving 180 with a temperature of 200 shows
                // 20.
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_diffTemperature(Math.abs(Fct.StmPT2(SteamPropertyActivity.Pmaster[1])-SteamPropertyActivity.Tmaster[1]),unit),12), Toast.LENGTH_LONG).show();
            }
        };
    }

}
