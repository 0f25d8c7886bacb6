package com.ALRIVEX.steampropertyDonation;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class Fragment_transf extends Fragment {

    Context mContext;

    String unit_Out_T, unit_Out_P, unit_Out_F, unit_Out_Fliq, unit_Out_Fvap, unit_Out_H, unit_Out_Hliq, unit_Out_Hvap, unit_Out_S, unit_Out_Sliq, unit_Out_Svap, unit_Out_Q;
    String unit_Out_Cp, unit_Out_Cpliq, unit_Out_Cpvap, unit_Out_Cv, unit_Out_Cvliq, unit_Out_Cvvap, unit_Out_Visco, unit_Out_Viscoliq, unit_Out_Viscovap;
    String unit_Out_Compressibility, unit_Out_Compressibilityvap, unit_Out_Gamma, unit_Out_Gammaliq, unit_Out_Gammavap, unit_Out_EnthalpVapor;
    String unit_Out_V, unit_Out_Vliq, unit_Out_Vvap, unit_Out_U, unit_Out_Uliq, unit_Out_Uvap, unit_Out_State2;
    String unit_In_T, unit_In_P, unit_In_F, unit_In_H, unit_In_Pu, unit_In_Q;
    String unit2_transf,unit3_transf;
    int[][] inletA;
    String[][][] inletBt;
    int[][][] inletB;

    int Choix2PM_transf=0,Choix3PM_transf=0;
    boolean modif_transf,modif2_transf,modif3_transf;

    Spinner choix1_transf,choix_NonIdeal_transf,choix2_PM,choix3_PM;
    Spinner choix2_transf,unite_entree2_transf,choix3_transf,unite_entree3_transf;
    ImageView imageEnter2_transf,imageEnter3_transf;
    ArrayAdapter<CharSequence> liste_choix2_transf1,liste_choix2_transf2,liste_choix2_transf3;
    ArrayAdapter<CharSequence> liste_choix_PM,liste_choix_NonIdeal1,liste_choix_NonIdeal2,liste_choix_NonIdeal3,liste_choix_Set;
    ClearableEditText valeurEnter2_transf,valeurNonIdeal_transf,valeurEnter3_transf;
    TableRow ligne_NonIdeal_transf;

    Spinner unite_State2,unite_temperature,unite_pressure,unite_flow,unite_LiqFlow,unite_VapFlow,unite_enthalpy;
    Spinner unite_LiqEnthalpy,unite_VapEnthalpy,unite_entropy,unite_LiqEntropy,unite_VapEntropy,unite_quality;
    Spinner unite_Cp,unite_Cv,unite_Visco,unite_Gamma,unite_Compressibility,unite_EnthalpVapor;
    Spinner unite_LiqCp,unite_VapCp,unite_LiqCv,unite_VapCv,unite_LiqVisco,unite_VapVisco;
    Spinner unite_LiqGamma,unite_VapGamma,unite_VapCompressibility,unite_volume,unite_LiqVolume,unite_VapVolume;
    private Spinner volumeDensity;
    Spinner unite_IntEnergy,unite_LiqIntEnergy,unite_VapIntEnergy;

    TextView texteSortie,valeurSortie,valeurTemperature,valeurPressure,valeurFlow,valeurEnthalpy,valeurEntropy,valeurQuality;
    TextView valeurCp,valeurCv,valeurVisco,valeurGamma,valeurCompressibility,valeurEnthalpVapor;
    TextView valeurLiqFlow,valeurVapFlow,valeurLiqEnthalpy,valeurVapEnthalpy,valeurLiqEntropy,valeurVapEntropy;
    TextView valeurLiqCp,valeurVapCp,valeurLiqCv,valeurVapCv,valeurLiqVisco,valeurVapVisco;

    private void setModifVolumeDensity() {
        // Position 0 selects volume units; any other position selects density units.
        if (volumeDensity.getSelectedItemPosition() == 0){
            unite_volume.setAdapter(SteamPropertyActivity.liste_unite_Volume);
        }else {
            unite_volume.setAdapter(SteamPropertyActivity.liste_unite_Density);
        }
    }

    /**
     * Swaps the second-choice and non-ideal lists to match the first choice. Positions other than
     * 0 to 2 leave both adapters unchanged. modif_transf is set here and not cleared.
     */
    void setModifChoix1_transf (){
        modif_transf=true;
        switch (choix1_transf.getSelectedItemPosition()) {
            case 0:
                choix2_transf.setAdapter(liste_choix2_transf1);
                choix_NonIdeal_transf.setAdapter(liste_choix_NonIdeal1);
                break;
            case 1:
                choix2_transf.setAdapter(liste_choix2_transf2);
                choix_NonIdeal_transf.setAdapter(liste_choix_NonIdeal2);
                break;
            case 2:
                choix2_transf.setAdapter(liste_choix2_transf3);
                choix_NonIdeal_transf.setAdapter(liste_choix_NonIdeal3);
                break;
        }
    }

    /**
     * Loads the unit list for quantity code i, reselects the unit last used for that quantity,
     * remembers the unit actually selected and fills the entry with Xmaster[1] in that unit. Codes
     * 4 and 5 get liste_choix_Set instead of liste_choix_PM, matching macro_modifPM_transf, which
     * handles relative entries only for codes 0 to 3.
     */
    void macro_modifChoix23_transf(int i, Spinner uentrée, ClearableEditText Ventrée, Spinner Choix_PM){
        switch (i){
            case 0 : //temperature
                uentrée.setAdapter(SteamPropertyActivity.liste_unite_temperature);
                uentrée.setSelection(SteamPropertyActivity.liste_unite_temperature.getPosition(unit_In_T), true);
                // The unit is read back from the spinner, so unit_In_T always matches what is
                // shown.
                unit_In_T = uentrée.getSelectedItem().toString();
                Ventrée.setText(Fct.MiseEnForme(Fct.Out_temperature(SteamPropertyActivity.Tmaster[1], unit_In_T), 12), true);
                Choix_PM.setAdapter(liste_choix_PM);
                break;
            case 1 : //pression
                uentrée.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
                uentrée.setSelection(SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P), true);
                unit_In_P = uentrée.getSelectedItem().toString();
                Ventrée.setText(Fct.MiseEnForme(Fct.Out_pressure(SteamPropertyActivity.Pmaster[1],unit_In_P), 12), true);
                Choix_PM.setAdapter(liste_choix_PM);
                break;
            case 2 : //enthalpie
                uentrée.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
                uentrée.setSelection(SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_In_H), true);
                unit_In_H = uentrée.getSelectedItem().toString();
                Ventrée.setText(Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1], unit_In_H), 12), true);
                Choix_PM.setAdapter(liste_choix_PM);
                break;
            case 3 : //qualité
                uentrée.setAdapter(SteamPropertyActivity.liste_unite_Quality);
                uentrée.setSelection(SteamPropertyActivity.liste_unite_Quality.getPosition(unit_In_Q), true);
                unit_In_Q = uentrée.getSelectedItem().toString();
                Ventrée.setText(Fct.MiseEnForme(Fct.Out_quality(SteamPropertyActivity.Qmaster[1], unit_In_Q), 12), true);
                Choix_PM.setAdapter(liste_choix_PM);
                break;
            case 4 : //puissance
                uentrée.setAdapter(SteamPropertyActivity.liste_unite_Puissance);
                uentrée.setSelection(SteamPropertyActivity.liste_unite_Puissance.getPosition(unit_In_Pu), true);
                unit_In_Pu = uentrée.getSelectedItem().toString();
                Ventrée.setText(Fct.MiseEnForme(Fct.Out_puissance(SteamPropertyActivity.Pumaster[1], unit_In_Pu), 12), true);
                Choix_PM.setAdapter(liste_choix_Set);
                break;
            case 5 : //debit
                uentrée.setAdapter(SteamPropertyActivity.liste_unite_Flow);
                uentrée.setSelection(SteamPropertyActivity.liste_unite_Flow.getPosition(unit_In_F), true);
                unit_In_F = uentrée.getSelectedItem().toString();
                Ventrée.setText(Fct.MiseEnForme(Fct.Out_flow(SteamPropertyActivity.Fmaster[1], unit_In_F), 12), true);
                Choix_PM.setAdapter(liste_choix_Set);
                break;
        }
    }

    void setModifChoix2_transf (){
        int choix1=choix1_transf.getSelectedItemPosition();
        int choix2=choix2_transf.getSelectedItemPosition();
        modif2_transf=true;
        // inletA maps the first two selections to a quantity code 0 to 5, as used by
        // macro_modifChoix23_transf.
        macro_modifChoix23_transf(inletA[choix1][choix2], unite_entree2_transf,valeurEnter2_transf, choix2_PM);
        // The third choice list comes from inletBt[choix1][choix2]. inletB[choix1][choix2] must
        // list its codes in the same order, because setModifChoix3_transf looks the code up by the
        // selected position.
        ArrayAdapter<String> liste_choix3_transf = new ArrayAdapter<String>(mContext, R.layout.spinnertext, inletBt[choix1][choix2]);
        liste_choix3_transf.setDropDownViewResource(R.layout.spinnertext_list);
        choix3_transf.setAdapter(liste_choix3_transf);
        // For these combinations the non-ideal row is hidden and filled with 100 if unit_In_Q is
        // "%", otherwise 1. unit_In_Q must already be set here.
        if (choix1 == 2 && (choix2 ==1||choix2==4||choix2==3) ) {
            ligne_NonIdeal_transf.setVisibility(View.GONE);
            if (unit_In_Q.equals("%")) valeurNonIdeal_transf.setText("100", true);
            else valeurNonIdeal_transf.setText("1", true);
        } else ligne_NonIdeal_transf.setVisibility(View.VISIBLE);
        // Records the unit now shown so the next setModifUnit2 converts from it. It is read only
        // after macro_modifChoix23_transf has replaced the adapter.
        unit2_transf=unite_entree2_transf.getSelectedItem().toString();
        // The field now holds an absolute value, so the stored mode goes back to 0.
        Choix2PM_transf=0;
        modif2_transf=false;
    }

    void setModifChoix3_transf (){
        int choix1=choix1_transf.getSelectedItemPosition();
        int choix2=choix2_transf.getSelectedItemPosition();
        int choix3=choix3_transf.getSelectedItemPosition();
        // modif3_transf stays true until the unit and value are refilled, so setModifUnit3 ignores
        // the unit change this causes.
        modif3_transf=true;
        macro_modifChoix23_transf(inletB[choix1][choix2][choix3], unite_entree3_transf,valeurEnter3_transf, choix3_PM);
                // Same reset as for the second input: the new value is absolute.
                Choix3PM_transf=0;
                unit3_transf=unite_entree3_transf.getSelectedItem().toString();
        modif3_transf=false;
    }

/**
 * Rewrites the entry of quantity i when its mode changes from k to j. Mode 0 is an absolute value,
 * 1 an amount above the reference Xmaster[0], and 2 an amount below it. The entry is first turned
 * into an absolute value a, then shown in the new mode. Example, in a unit whose conversions leave
 * numbers unchanged: reference 100 and entry 10 in mode 1 give a = 110; shown in mode 2 it becomes
 * 100 - 110 = -10. Only codes 0 to 3 are handled; for 4 and 5 the entry is left as is.
 */
void macro_modifPM_transf (int i, ClearableEditText valeur, Spinner unite, int j, int k){
    double a=0, b=0;
    try {
        // An empty or non-numeric entry leaves b at 0, so it is converted as zero rather than
        // rejected.
        b=Double.valueOf(valeur.getText().toString());
    } catch (Exception e){}
    String unit=unite.getSelectedItem().toString();
    switch (i){
        case 0 : // Temperature
            switch (k){
                case 0 : a= Fct.In_temperature (b,unit); break;
                // Temperature and pressure offsets go through the diff converters; enthalpy and
                // quality below reuse their absolute converters for offsets.
                case 1 : a=SteamPropertyActivity.Tmaster[0]+ Fct.In_diffTemperature(b,unit); break;
                case 2 : a=SteamPropertyActivity.Tmaster[0]- Fct.In_diffTemperature(b,unit); break;
            }
            switch (j) {
                case 0:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_temperature(a, unit), 12), true);
                    break;
                case 1:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffTemperature(a - SteamPropertyActivity.Tmaster[0], unit), 12), true);
                    break;
                case 2:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffTemperature(SteamPropertyActivity.Tmaster[0] - a, unit), 12), true);
                    break;
            }
            break;
        case 1: // Pression
            switch (k) {
                case 0:
                    a= Fct.In_pressure (b,unit); break;
                case 1:
                    a=SteamPropertyActivity.Pmaster[0]+ Fct.In_diffPressure(b,unit); break;
                case 2:
                    a=SteamPropertyActivity.Pmaster[0]- Fct.In_diffPressure(b,unit); break;
            }
            switch (j) {
                case 0:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_pressure(  a,unit),12),true);
                    break;
                case 1:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffPressure(a-SteamPropertyActivity.Pmaster[0],unit),12),true);
                    break;
                case 2:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffPressure(SteamPropertyActivity.Pmaster[0]-a,unit),12),true);
                    break;
            }
            break;
        case 2: // Enthalpie
            switch (k){
                case 0 : a= Fct.In_enthalpy (b,unit); break;
                case 1 : a=SteamPropertyActivity.Hmaster[0]+ Fct.In_enthalpy(b,unit); break;
                case 2 : a=SteamPropertyActivity.Hmaster[0]- Fct.In_enthalpy(b,unit); break;
            }
            switch (j) {
                case 0:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_enthalpy(a,unit),12),true);
                    break;
                case 1:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_enthalpy(a-SteamPropertyActivity.Hmaster[0],unit),12),true);
                    break;
                case 2:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[0]-a,unit),12),true);
                    break;
            }
            break;
        case 3: // Qualité
            switch (k) {
                case 0:
                    a= Fct.In_quality (b,unit); break;
                case 1:
                    a=SteamPropertyActivity.Qmaster[0]+ Fct.In_quality(b,unit); break;
                case 2:
                    a=SteamPropertyActivity.Qmaster[0]- Fct.In_quality(b,unit); break;
            }
            switch (j) {
                case 0:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_quality(a,unit),12),true);
                    break;
                case 1:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_quality(a-SteamPropertyActivity.Qmaster[0],unit),12),true);
                    break;
                case 2:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_quality(SteamPropertyActivity.Qmaster[0]-a,unit),12),true);
                    break;
            }
            break;
    }
}

    /**
     * Converts b from unit to unite2 by way of the internal value, using the same quantity codes 0
     * to 5 as macro_modifChoix23_transf.
     */
    void macro_modifUnit23_transf (int i, ClearableEditText valeur, double b, String unit, String unite2){
        switch (i) {
            case 0: //temperature
                valeur.setText(Fct.MiseEnForme(Fct.Out_temperature(Fct.In_temperature(b, unit), unite2), 12), true);
                break;
            case 1: //pression
                valeur.setText(Fct.MiseEnForme(Fct.Out_pressure(Fct.In_pressure(b, unit), unite2), 12), true);
                break;
            case 2: //enthalpie
                valeur.setText(Fct.MiseEnForme(Fct.Out_enthalpy(Fct.In_enthalpy(b, unit), unite2), 12), true);
                break;
            case 3: //qualité
                valeur.setText(Fct.MiseEnForme(Fct.Out_quality(Fct.In_quality(b, unit), unite2), 12), true);
                break;
            case 4: //puissance
                valeur.setText(Fct.MiseEnForme(Fct.Out_puissance(Fct.In_puissance(b, unit), unite2), 12), true);
                break;
            case 5: // debit
                valeur.setText(Fct.MiseEnForme(Fct.Out_flow(Fct.In_flow(b, unit), unite2), 12), true);
                break;
        }
    }

    void setModifUnit2 (){
        try {
            // Set while setModifChoix2_transf refills the field and its unit list. Returning here
            // stops that programmatic unit change from converting the freshly written value a
            // second time.
            if (modif2_transf) return;
            int choix1 = choix1_transf.getSelectedItemPosition();
            int choix2 = choix2_transf.getSelectedItemPosition();
            // The old unit must be taken before unit2_transf is overwritten, since the value is
            // converted from old to new.
            String unite_av = unit2_transf;     //ancienne unité choisie
            // This is stored before the value is parsed. After a non-numeric entry the conversion
            // is skipped, but the next unit change still converts from this new unit.
            unit2_transf = unite_entree2_transf.getSelectedItem().toString();  //nouvelle unité choisie
            double valeur = Double.valueOf(valeurEnter2_transf.getText().toString());
            macro_modifUnit23_transf(inletA[choix1][choix2], valeurEnter2_transf, valeur, unite_av, unit2_transf);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    void setModifUnit3 (){
        try {
            // Same guard as in setModifUnit2, driven by modif3_transf during
            // setModifChoix3_transf.
            if (modif3_transf) return;
            int choix1 = choix1_transf.getSelectedItemPosition();
            int choix2 = choix2_transf.getSelectedItemPosition();
            int choix3 = choix3_transf.getSelectedItemPosition();
            String unite_av = unit3_transf;     //ancienne unité choisie
            unit3_transf = unite_entree3_transf.getSelectedItem().toString();  //nouvelle unité choisie
            double valeur = Double.valueOf(valeurEnter3_transf.getText().toString());
            macro_modifUnit23_transf(inletB[choix1][choix2][choix3], valeurEnter3_transf, valeur, unite_av, unit3_transf);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    void setModifUnitS (){
        try {
            unit_Out_T = unite_temperature.getSelectedItem().toString();
            unit_Out_P = unite_pressure.getSelectedItem().toString();
            unit_Out_F = unite_flow.getSelectedItem().toString();
            unit_Out_Fliq = unite_LiqFlow.getSelectedItem().toString();
            unit_Out_Fvap = unite_VapFlow.getSelectedItem().toString();
            unit_Out_H = unite_enthalpy.getSelectedItem().toString();
            unit_Out_Hliq = unite_LiqEnthalpy.getSelectedItem().toString();
            unit_Out_Hvap = unite_VapEnthalpy.getSelectedItem().toString();
            unit_Out_S = unite_entropy.getSelectedItem().toString();
            unit_Out_Sliq = unite_LiqEntropy.getSelectedItem().toString();
            unit_Out_Svap = unite_VapEntropy.getSelectedItem().toString();
            unit_Out_Q = unite_quality.getSelectedItem().toString();
            unit_Out_Cp = unite_Cp.getSelectedItem().toString();
            unit_Out_Cpliq = unite_LiqCp.getSelectedItem().toString();
            unit_Out_Cpvap = unite_VapCp.getSelectedItem().toString();
            unit_Out_Cv = unite_Cv.getSelectedItem().toString();
            unit_Out_Cvliq = unite_LiqCv.getSelectedItem().toString();
            unit_Out_Cvvap = unite_VapCv.getSelectedItem().toString();
            unit_Out_Visco = unite_Visco.getSelectedItem().toString();
            unit_Out_Viscoliq = unite_LiqVisco.getSelectedItem().toString();
            unit_Out_Viscovap = unite_VapVisco.getSelectedItem().toString();
            unit_Out_Gamma = unite_Gamma.getSelectedItem().toString();
            unit_Out_Gammaliq = unite_LiqGamma.getSelectedItem().toString();
            unit_Out_Gammavap = unite_VapGamma.getSelectedItem().toString();
            unit_Out_Compressibility = unite_Compressibility.getSelectedItem().toString();
            unit_Out_Compressibilityvap = unite_VapCompressibility.getSelectedItem().toString();
            unit_Out_V = unite_volume.getSelectedItem().toString();
            unit_Out_Vliq = unite_LiqVolume.getSelectedItem().toString();
            unit_Out_Vvap = unite_VapVolume.getSelectedItem().toString();
            unit_Out_U = unite_IntEnergy.getSelectedItem().toString();
            unit_Out_Uliq = unite_LiqIntEnergy.getSelectedItem().toString();
            unit_Out_Uvap = unite_VapIntEnergy.getSelectedItem().toString();
            unit_Out_State2 = unite_State2.getSelectedItem().toString();
            unit_Out_EnthalpVapor = unite_EnthalpVapor.getSelectedItem().toString();
            // Every output unit is read before write() runs. If any spinner has no selection, the
            // exception skips write() entirely.
            write();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Blanks every result field and hides both entry markers; the input fields are left as they
     * are.
     */
    void erase () {
        texteSortie.setText("");
        valeurSortie.setText("");
        valeurState.setText("");
        valeurState2.setText("");
        valeurTemperature.setText("");
        valeurPressure.setText("");
        valeurFlow.setText("");
        valeurEnthalpy.setText("");
        valeurEntropy.setText("");
        valeurQuality.setText("");
        valeurCp.setText("");
        valeurCv.setText("");
        valeurVisco.setText("");
        valeurGamma.setText("");
        valeurCompressibility.setText("");
        valeurEnthalpVapor.setText("");
        valeurVapFlow.setText("");
        valeurLiqFlow.setText("");
        valeurVapEnthalpy.setText("");
        valeurLiqEnthalpy.setText("");
        valeurVapEntropy.setText("");
        valeurLiqEntropy.setText("");
        valeurVapCp.setText("");
        valeurLiqCp.setText("");
        valeurVapCv.setText("");
        valeurLiqCv.setText("");
        valeurVapVisco.setText("");
        valeurLiqVisco.setText("");
        valeurVapGamma.setText("");
        valeurLiqGamma.setText("");
        valeurVapCompressibility.setText("");
        valeurVapVolume.setText("");
        valeurLiqVolume.setText("");
        valeurVolume.setText("");
        valeurVapIntEnergy.setText("");
        valeurLiqIntEnergy.setText("");
        valeurIntEnergy.setText("");
        imageEnter2_transf.setVisibility(View.INVISIBLE);
        imageEnter3_transf.setVisibility(View.INVISIBLE);
    }

}
