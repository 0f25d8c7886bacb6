package com.ALRIVEX.steampropertyDonation;

import static com.ALRIVEX.steampropertyDonation.Fct.*;
import static com.ALRIVEX.steampropertyDonation.SteamPropertyActivity.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * Screen for a transformation between an inlet state held at index 0 and an outlet state at index
 * 1 of the shared property arrays.
 */
public class Fragment_transf extends Fragment{

    Spinner choix1_transf;
    Spinner choix2_transf;
    Spinner choix2_PM;
    Spinner choix3_transf;
    Spinner choix3_PM;
    Spinner choix_NonIdeal_transf;
    Spinner unite_entree2_transf;
    Spinner unite_entree3_transf;
    Spinner unite_sortie_transf;
    Spinner unite_NonIdeal_transf;
    ImageView imageEnter2_transf;
    ImageView imageEnter3_transf;
    ClearableEditText valeurEnter2_transf;
    ClearableEditText valeurEnter3_transf;
    ClearableEditText valeurNonIdeal_transf;

    /**
     * Region labels stored as the outlet state, chosen from the solver's quality value.
     */
    String StateR1; // sous refroidi
    String StateR2; // surchauffe
    String StateR3; // zone supercritique
    String StateR4; // zone diphasique

    /**
     * Message shown when the inlet quality is -2.0 and the transformation is refused.
     */
    String ImpTPonly;

    AppCompatButton calculate_transf;

    Context mContext;

    /**
     * Lookup tables from spinner positions to the quantity code handled by the switches in
     * calculate_transf.
     */
    int inletA[][];
    int inletB[][][];

    String unit_In_F;
    String unit_In_H;
    String unit_In_P;
    String unit_In_Pu;
    String unit_In_Q;
    String unit_In_T;
    String unit_Out_Compressibility;
    String unit_Out_Compressibilityvap;
    String unit_Out_Cp;
    String unit_Out_Cpliq;
    String unit_Out_Cpvap;
    String unit_Out_Cv;
    String unit_Out_Cvliq;
    String unit_Out_Cvvap;
    String unit_Out_EnthalpVapor;
    String unit_Out_F;
    String unit_Out_Fliq;
    String unit_Out_Fvap;
    String unit_Out_Gamma;
    String unit_Out_Gammaliq;
    String unit_Out_Gammavap;
    String unit_Out_H;
    String unit_Out_Hliq;
    String unit_Out_Hvap;
    String unit_Out_P;
    String unit_Out_Q;
    String unit_Out_S;
    String unit_Out_Sliq;
    String unit_Out_State2;
    String unit_Out_Svap;
    String unit_Out_T;
    String unit_Out_U;
    String unit_Out_Uliq;
    String unit_Out_Uvap;
    String unit_Out_V;
    String unit_Out_Visco;
    String unit_Out_Viscoliq;
    String unit_Out_Viscovap;
    String unit_Out_Vliq;
    String unit_Out_Vvap;
    String unit_Pu;

    /**
     * Computes the outlet state (index 1) from the inlet state (index 0), using the spinner
     * choices and the entry fields. It then stores the results in the shared master arrays and in
     * the default SharedPreferences. It returns early, persisting nothing, on an invalid entry or
     * a rejected state.
     */
    void calculate_transf() {
        erase();
        // A quality of -2.0 in the inlet state blocks the whole transformation. Only the ImpTPonly
        // message is shown, and no outlet value is written.
        if (Qmaster[0] == -2.0) {
            Toast.makeText(mContext.getApplicationContext(), ImpTPonly, Toast.LENGTH_LONG).show();
        } else {
            // Receives the property vector from the Stm*all solvers. It is read back at the end in
            // the order given where it is copied into the outlet arrays.
            double X[] = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
            SharedPreferences.Editor editeur = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();

            // -1 marks the outlet as not computed. Each position1 branch sets it to 0, 1 or 2 only
            // at its end, so every early return leaves it at -1.
            Transf[1] = -1;
            String unite2 = unite_entree2_transf.getSelectedItem().toString();
            String unite3 = unite_entree3_transf.getSelectedItem().toString();
            String uniteP_NonIdeal = unite_NonIdeal_transf.getSelectedItem().toString();

            int position1 = choix1_transf.getSelectedItemPosition();
            int position2 = choix2_transf.getSelectedItemPosition();
            int position_PM2 = choix2_PM.getSelectedItemPosition();
            int position3 = choix3_transf.getSelectedItemPosition();
            int position_PM3 = choix3_PM.getSelectedItemPosition();
            int position_NonIdeal = choix_NonIdeal_transf.getSelectedItemPosition();


            double valEnter2 = 0.0;
            double valEnter3 = 0.0;
            double valNonIdeal = 0.0;
            // An empty or non-numeric loss field makes Double.valueOf throw. Position -1 then
            // forces the ideal path (no loss), whatever the spinner shows.
            try {
                valNonIdeal = Double.valueOf(valeurNonIdeal_transf.getText().toString());
            } catch (Exception e) {
                position_NonIdeal = -1;
            }

            // position1 picks the property held from the inlet. 0 keeps the pressure unless a loss
            // is entered, 1 keeps the enthalpy unless a loss or a power is entered, and 2 keeps
            // the entropy.
            switch (position1) {
                case 0:
                    unit_Pu=unite_sortie_transf.getSelectedItem().toString();
                    // inletA maps the two spinner positions to the quantity typed in the second
                    // field: 0 T, 1 P, 2 H, 3 Q, 4 power. inletB does the same for the third
                    // field, with 5 for flow.
                    switch (inletA[position1][position2]) {
                        case 0: // T
                            valEnter2 = GetValue1(true);
                            // -1.23456789E08 is the sentinel GetValue1 returns for an unusable
                            // entry. The calculation stops before anything is changed or saved.
                            // The same value marks an unset property in the persistence code
                            // below.
                            if(valEnter2==-1.23456789E08){return;} // saisie invalide

                            // PM position 0 takes the entry as an absolute value, 1 adds it to the
                            // inlet value and 2 subtracts it. Example: inlet 100 with PM 1 and an
                            // entry of 20 gives 120 after unit conversion.
                            switch (position_PM2){
                                case 0:
                                    T[1]=In_temperature(valEnter2,unite2);
                                    break;
                                case 1:
                                    T[1]=Tmaster[0]+In_diffTemperature(valEnter2,unite2);
                                    break;
                                case 2:
                                    T[1]=Tmaster[0]-In_diffTemperature(valEnter2,unite2);
                                    break;
                            }
                            unit_In_T=unite2;
                            editeur.putString("transf_unit_In_T", unit_In_T);
                            // The field is rewritten with the absolute outlet temperature. After a
                            // relative entry it no longer shows the difference that was typed,
                            // while transf_PM2 is still saved as relative.
                            valeurEnter2_transf.setValue(MiseEnForme(Out_temperature(T[1],unit_In_T),nb_decimal));

                            // Outlet pressure: -1 keeps the inlet pressure, 0 subtracts the given
                            // drop, and 1 uses the given outlet pressure. Any other position
                            // leaves P[1] as it was before this call.
                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    P[1]=Pmaster[0];
                                    break;
                                case 0: // Delta Pression defini
                                    P[1]=Pmaster[0]-In_diffPressure(valNonIdeal,uniteP_NonIdeal);
                                    break;
                                case 1: // Pression de sortie definie
                                    P[1]=In_pressure(valNonIdeal,uniteP_NonIdeal);
                                    break;
                            }

                            switch (inletB[position1][position2][position3]){
                                case 4: // Puissance
                                    valEnter3 = GetValue2(false);
                                    Pu[1]=In_puissance(valEnter3,unite3);

                                    // A non-zero first element from verifPTint means the (P, T)
                                    // pair is rejected. The return then comes before
                                    // editeur.apply(), so the unit choices queued above are
                                    // dropped and nothing is persisted. T[1], P[1] and Pu[1] are
                                    // already overwritten, and Transf[1] stays at -1.
                                    if ((int)verifPTint(P[1],T[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPTall(P[1],T[1]);
                                    }

                                    unit_In_Pu=unite3;
                                    editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                                    // le signe de la puissance suit celui de l'ecart de temperature
                                    if((T[1]-Tmaster[0])>0){
                                        Pu[1]=Math.abs(Pu[1]);
                                    }else{
                                        Pu[1]=-Math.abs(Pu[1]);
                                    }
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                                    // Flow = power / enthalpy change. Example: Pu 100 and X[2] −
                                    // Hmaster[0] = 50 give F 2. Equal enthalpies divide by zero
                                    // and give an infinite or NaN flow rather than an exception.
                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    // The flow is made positive, so the sign of the resulting
                                    // power comes only from the enthalpy change. Example: ΔH −200
                                    // and F 3 give Pu −600.
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1]=In_flow(valEnter3,unite3);

                                    if ((int)verifPTint(P[1],T[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPTall(P[1],T[1]);
                                    }

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    Pu[1]=(X[2]-Hmaster[0])*F[1];
                                    break;
                            }
                            break; // Fin Case 0 : Position 2
                        case 2: // H
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}

                            switch (position_PM2){
                                case 0:
                                    H[1]=In_enthalpy(valEnter2,unite2);
                                    break;
                                case 1:
                                    H[1]=Hmaster[0]+In_enthalpy(valEnter2,unite2);
                                    break;
                                case 2:
                                    H[1]=Hmaster[0]-In_enthalpy(valEnter2,unite2);
                                    break;
                            }
                            unit_In_H=unite2;
                            editeur.putString("transf_unit_In_H", unit_In_H);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_enthalpy(H[1],unit_In_H),nb_decimal));

                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    P[1]=Pmaster[0];
                                    break;
                                case 0: // Delta Pression defini
                                    P[1]=Pmaster[0]-In_diffPressure(valNonIdeal,uniteP_NonIdeal);
                                    break;
                                case 1: // Pression de sortie definie
                                    P[1]=In_pressure(valNonIdeal,uniteP_NonIdeal);
                                    break;
                            }

                            switch (inletB[position1][position2][position3]){
                                case 4: // Puissance
                                    valEnter3 = GetValue2(false);
                                    Pu[1] = In_puissance(valEnter3,unite3);

                                    // The state is checked from pressure and entered enthalpy
                                    // before the solver is called. On rejection the red triangle
                                    // goes on the second field and nothing is saved.
                                    if ((int)verifPHint(P[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPHall(P[1],H[1]);
                                    }

                                    unit_In_Pu=unite3;
                                    editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    valEnter3 = GetValue2(false);
                                    F[1] = In_flow(valEnter3,unite3);

                                    if ((int)verifPHint(P[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPHall(P[1],H[1]);
                                    }

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    Pu[1]=(X[2]-Hmaster[0])*F[1];
                                    break;
                            }
                            break; // Fin Case 2 : Position 2
                        case 3: // Q
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}

                            // A % entry that converts to a quality strictly between 0 and 0.01
                            // opens showEditDialog. The calculation still goes on with the value
                            // as entered.
                            if (In_quality(valEnter2,unite2)<0.01 && In_quality(valEnter2,unite2)>0 && unite2.equals("%")) {
                                showEditDialog(valeurEnter2_transf,In_quality(valEnter2,unite2));
                            }

                            switch (position_PM2){
                                case 0:
                                    Q[1]=In_quality(valEnter2,unite2);
                                    break;
                                case 1:
                                    Q[1]=Qmaster[0]+In_quality(valEnter2,unite2);
                                    break;
                                case 2:
                                    Q[1]=Qmaster[0]-In_quality(valEnter2,unite2);
                                    break;
                            }
                            unit_In_Q=unite2;
                            editeur.putString("transf_unit_In_Q", unit_In_Q);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_quality(Q[1],unit_In_Q),nb_decimal));

                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    P[1]=Pmaster[0];
                                    break;
                                case 0: // Delta Pression defini
                                    P[1]=Pmaster[0]-In_diffPressure(valNonIdeal,uniteP_NonIdeal);
                                    break;
                                case 1: // Pression de sortie definie
                                    P[1]=In_pressure(valNonIdeal,uniteP_NonIdeal);
                                    break;
                            }

                            switch (inletB[position1][position2][position3]){
                                case 4: // Puissance
                                    valEnter3 = GetValue2(false);
                                    Pu[1] = In_puissance(valEnter3,unite3);

                                    // A rejected (P, Q) pair stops the calculation here, with the
                                    // red triangle on the quality field.
                                    if ((int)verifPQint(P[1],Q[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPQall(P[1],Q[1]);
                                    }

                                    unit_In_Pu=unite3;
                                    editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    valEnter3 = GetValue2(false);
                                    F[1] = In_flow(valEnter3,unite3);

                                    if ((int)verifPQint(P[1],Q[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPQall(P[1],Q[1]);
                                    }

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    Pu[1]=(X[2]-Hmaster[0])*F[1];
                                    break;
                            }
                            break; // Fin Case 3 : Position 2
                        case 4: // Puissance
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}
                            // When power is the primary entry, its sign is kept as typed and is
                            // not tied to the temperature change.
                            Pu[1] = In_puissance(valEnter2,unite2);

                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    P[1]=Pmaster[0];
                                    break;
                                case 0: // Delta Pression defini
                                    P[1]=Pmaster[0]-In_diffPressure(valNonIdeal,uniteP_NonIdeal);
                                    break;
                                case 1: // Pression de sortie definie
                                    P[1]=In_pressure(valNonIdeal,uniteP_NonIdeal);
                                    break;
                            }

                            unit_In_Pu=unite2;
                            editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                            switch (inletB[position1][position2][position3]){
                                case 0: // T
                                    valEnter3 = GetValue2(true);
                                    if(valEnter3==-1.23456789E08){return;}

                                    switch (position_PM3){
                                        case 0:
                                            T[1]=In_temperature(valEnter3,unite3);
                                            break;
                                        case 1:
                                            T[1]=Tmaster[0]+In_diffTemperature(valEnter3,unite3);
                                            break;
                                        case 2:
                                            T[1]=Tmaster[0]-In_diffTemperature(valEnter3,unite3);
                                            break;
                                    }

                                    // The temperature typed in the third field is checked with the
                                    // outlet pressure, so the warning goes on the third field.
                                    if ((int)verifPTint(P[1],T[1],true)[0]!=0){
                                        imageEnter3_transf.setImageResource(R.drawable.triangle_rouge);imageEnter3_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPTall(P[1],T[1]);
                                    }

                                    unit_In_T=unite3;
                                    editeur.putString("transf_unit_In_T", unit_In_T);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_temperature(T[1],unit_In_T),nb_decimal));

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 2: // H
                                    valEnter3 = GetValue2(true);
                                    if(valEnter3==-1.23456789E08){return;}

                                    switch (position_PM3){
                                        case 0:
                                            H[1]=In_enthalpy(valEnter3,unite3);
                                            break;
                                        case 1:
                                            H[1]=Hmaster[0]+In_enthalpy(valEnter3,unite3);
                                            break;
                                        case 2:
                                            H[1]=Hmaster[0]-In_enthalpy(valEnter3,unite3);
                                            break;
                                    }

                                    // The enthalpy typed in the third field is checked with the
                                    // outlet pressure, and a rejection is flagged on the third
                                    // field.
                                    if ((int)verifPHint(P[1],H[1],true)[0]!=0){
                                        imageEnter3_transf.setImageResource(R.drawable.triangle_rouge);imageEnter3_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPHall(P[1],H[1]);
                                    }

                                    unit_In_H=unite3;
                                    editeur.putString("transf_unit_In_H", unit_In_H);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_enthalpy(H[1],unit_In_H),nb_decimal));

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    valEnter3 = GetValue2(true);
                                    if(valEnter3==-1.23456789E08){return;}
                                    F[1] = In_flow(valEnter3,unite3);
                                    // With power and flow both given, the outlet enthalpy is H_in
                                    // + Pu/F. Example: H_in 2000, Pu 500, F 2 gives 2500. A flow
                                    // of zero gives an infinite enthalpy, with no exception
                                    // raised.
                                    H[1]=Hmaster[0]+Pu[1]/F[1];

                                    if ((int)verifPHint(P[1],H[1],true)[0]!=0){
                                        // Orange, not red, and on both fields, because the
                                        // rejected state comes from the two entries combined
                                        // rather than from the second entry alone.
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_orange);imageEnter2_transf.setVisibility(View.VISIBLE);imageEnter3_transf.setImageResource(R.drawable.triangle_orange);imageEnter3_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPHall(P[1],H[1]);
                                    }

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));
                                    break;
                            }
                            break; // Fin Case 4 : Position 2
                    }
                    Transf[1]=0;
                    break; // Fin Case 0 : Position 1
                case 1:
                    switch (inletA[position1][position2]) {
                        case 1: // P
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}

                            switch (position_PM2){
                                case 0:
                                    P[1]=In_pressure(valEnter2,unite2);
                                    break;
                                case 1:
                                    P[1]=Pmaster[0]+In_diffPressure(valEnter2,unite2);
                                    break;
                                case 2:
                                    P[1]=Pmaster[0]-In_diffPressure(valEnter2,unite2);
                                    break;
                            }
                            unit_In_P=unite2;
                            editeur.putString("transf_unit_In_P", unit_In_P);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_pressure(P[1],unit_In_P),nb_decimal));

                            boolean puEntree=false;

                            // In this branch the loss entry and its unit spinner mean an enthalpy
                            // drop (position 0) or a power (position 1), not a pressure.
                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    H[1]=Hmaster[0];
                                    break;
                                case 0: // Delta Enthalpie defini
                                    H[1]=Hmaster[0]-In_enthalpy(valNonIdeal,uniteP_NonIdeal);
                                    break;
                                case 1: // Puissance definie
                                    // The outlet enthalpy cannot be set yet. It needs the flow
                                    // from the third field and is computed once that is read.
                                    puEntree=true;
                                    Pu[1]=In_puissance(valNonIdeal,uniteP_NonIdeal);
                                    break;
                            }

                            switch (inletB[position1][position2][position3]){
                                case 5: // Debit
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1] = In_flow(valEnter3,unite3);

                                    // Without a power entry, H[1] keeps the value set by the loss
                                    // switch above.
                                    if (puEntree){
                                        H[1]=Hmaster[0]+Pu[1]/F[1];
                                    }

                                    if ((int)verifPHint(P[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPHall(P[1],H[1]);
                                    }

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));
                                    break;
                            }
                            break; // Fin Case 1 : Position 2
                    }
                    Transf[1]=1;
                    break; // Fin Case 1 : Position 1
                case 2:
                    unit_Pu=unite_sortie_transf.getSelectedItem().toString();
                    switch (inletA[position1][position2]) {
                        case 0: // T
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}

                            switch (position_PM2){
                                case 0:
                                    T[1]=In_temperature(valEnter2,unite2);
                                    break;
                                case 1:
                                    T[1]=Tmaster[0]+In_diffTemperature(valEnter2,unite2);
                                    break;
                                case 2:
                                    T[1]=Tmaster[0]-In_diffTemperature(valEnter2,unite2);
                                    break;
                            }
                            unit_In_T=unite2;
                            editeur.putString("transf_unit_In_T", unit_In_T);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_temperature(T[1],unit_In_T),nb_decimal));

                            // The entropy is held at the inlet value, and the state is solved from
                            // temperature and entropy.
                            S[1]=Smaster[0];
                            if ((int)verifTSint(T[1],S[1],true)[0]!=0){
                                imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                            }else{
                                X=StmTSall(T[1],S[1]);
                            }

                            switch (inletB[position1][position2][position3]){
                                case 4: // Puissance
                                    valEnter3 = GetValue2(false);
                                    Pu[1] = In_puissance(valEnter3,unite3);

                                    unit_In_Pu=unite3;
                                    editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                                    // Same sign rule as the constant-pressure case: positive when
                                    // the outlet is hotter than the inlet, otherwise negative.
                                    if((T[1]-Tmaster[0])>0){
                                        Pu[1]=Math.abs(Pu[1]);
                                    }else{
                                        Pu[1]=-Math.abs(Pu[1]);
                                    }
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1] = In_flow(valEnter3,unite3);

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    Pu[1]=(X[2]-Hmaster[0])*F[1];
                                    break;
                            }
                            break; // Fin Case 0 : Position 2
                        case 1: // P
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}

                            switch (position_PM2){
                                case 0:
                                    P[1]=In_pressure(valEnter2,unite2);
                                    break;
                                case 1:
                                    P[1]=Pmaster[0]+In_diffPressure(valEnter2,unite2);
                                    break;
                                case 2:
                                    P[1]=Pmaster[0]-In_diffPressure(valEnter2,unite2);
                                    break;
                            }
                            unit_In_P=unite2;
                            editeur.putString("transf_unit_In_P", unit_In_P);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_pressure(P[1],unit_In_P),nb_decimal));

                            double H2;
                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    // With no loss, the expansion is isentropic. The state comes
                                    // from the outlet pressure and the inlet entropy.
                                    S[1]=Smaster[0];
                                    if ((int)verifPSint(P[1],S[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPSall(P[1],S[1]);
                                    }
                                    break;
                                case 0: // Rendement entre Enthalpie defini (reference entrée)
                                    // Isentropic efficiency applied to the enthalpy drop: H2 =
                                    // H_in − (H_in − Hs)·η, with Hs the enthalpy at P[1] and the
                                    // inlet entropy. The efficiency goes through In_quality, so it
                                    // is read the same way as a quality. Example: H_in 3000, Hs
                                    // 2500, η 0.8 gives 3000 − 500·0.8 = 2600.
                                    H2=Hmaster[0]-(Hmaster[0]-StmPSH2(P[1],Smaster[0]))*In_quality(valNonIdeal,uniteP_NonIdeal);
                                    H[1]=H2;

                                    if ((int)verifPHint(P[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPHall(P[1],H[1]);
                                    }
                                    break;
                            }

                            switch (inletB[position1][position2][position3]){
                                case 4: // Puissance
                                    valEnter3 = GetValue2(false);
                                    Pu[1] = In_puissance(valEnter3,unite3);

                                    unit_In_Pu=unite3;
                                    editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                                    if((T[1]-Tmaster[0])>0){
                                        Pu[1]=Math.abs(Pu[1]);
                                    }else{
                                        Pu[1]=-Math.abs(Pu[1]);
                                    }
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1] = In_flow(valEnter3,unite3);

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    Pu[1]=(X[2]-Hmaster[0])*F[1];
                                    break;
                            }
                            break; // Fin Case 1 : Position 2
                        case 2: // H
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}

                            switch (position_PM2){
                                case 0:
                                    H[1]=In_enthalpy(valEnter2,unite2);
                                    break;
                                case 1:
                                    H[1]=Hmaster[0]+In_enthalpy(valEnter2,unite2);
                                    break;
                                case 2:
                                    H[1]=Hmaster[0]-In_enthalpy(valEnter2,unite2);
                                    break;
                            }
                            unit_In_H=unite2;
                            editeur.putString("transf_unit_In_H", unit_In_H);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_enthalpy(H[1],unit_In_H),nb_decimal));

                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    // With no loss, the state is solved from the inlet entropy and
                                    // the entered enthalpy.
                                    S[1]=Smaster[0];
                                    if ((int)verifSHint(S[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmSHall(S[1],H[1]);
                                    }
                                    break;
                                case 0: // Rendement entre Enthalpie defini (reference entrée)
                                    // The outlet pressure is found at the inlet entropy for the
                                    // enthalpy H_in − (H_in − Hmaster[1])/η. This uses Hmaster[1],
                                    // the stored outlet enthalpy, not the H[1] just entered.
                                    // Example: H_in 3000, Hmaster[1] 2600, η 0.8 gives 3000 −
                                    // 400/0.8 = 2500. An efficiency of zero makes the divisor zero
                                    // and the enthalpy infinite.
                                    P[1] = StmSHP2(Smaster[0],Hmaster[0]-(Hmaster[0]-Hmaster[1])/In_quality(valNonIdeal, uniteP_NonIdeal));

                                    // The state is checked from the derived pressure and the
                                    // entered enthalpy.
                                    if ((int)verifPHint(P[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPHall(P[1],H[1]);
                                    }
                                    break;
                            }

                            switch (inletB[position1][position2][position3]){
                                case 4: // Puissance
                                    valEnter3 = GetValue2(false);
                                    Pu[1] = In_puissance(valEnter3,unite3);

                                    unit_In_Pu=unite3;
                                    editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                                    if((T[1]-Tmaster[0])>0){
                                        Pu[1]=Math.abs(Pu[1]);
                                    }else{
                                        Pu[1]=-Math.abs(Pu[1]);
                                    }
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1] = In_flow(valEnter3,unite3);

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    Pu[1] = (X[2]-Hmaster[0])*F[1];
                                    break;
                            }
                            break; // Fin Case 2 : Position 2
                        case 4: // Puissance
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}
                            Pu[1] = In_puissance(valEnter2,unite2);

                            unit_In_Pu=unite2;
                            editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                            switch (inletB[position1][position2][position3]){
                                case 0: // T
                                    valEnter3 = GetValue2(false);
                                    switch (position_PM3){
                                        case 0:
                                            T[1]=In_temperature(valEnter3,unite3);
                                            break;
                                        case 1:
                                            T[1]=Tmaster[0]+In_diffTemperature(valEnter3,unite3);
                                            break;
                                        case 2:
                                            T[1]=Tmaster[0]-In_diffTemperature(valEnter3,unite3);
                                            break;
                                    }
                                    unit_In_T=unite3;
                                    editeur.putString("transf_unit_In_T", unit_In_T);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_temperature(T[1],unit_In_T),nb_decimal));

                                    // The entropy is held at the inlet value. The flow is then
                                    // derived from the given power and the enthalpy change to the
                                    // state at (T, S).
                                    S[1]=Smaster[0];
                                    if ((int)verifTSint(T[1],S[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmTSall(T[1],S[1]);
                                    }

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 1: // P
                                    valEnter3 = GetValue2(false);
                                    switch (position_PM3){
                                        case 0:
                                            P[1]=In_pressure(valEnter3,unite3);
                                            break;
                                        case 1:
                                            P[1]=Pmaster[0]+In_diffPressure(valEnter3,unite3);
                                            break;
                                        case 2:
                                            P[1]=Pmaster[0]-In_diffPressure(valEnter3,unite3);
                                            break;
                                    }
                                    unit_In_P=unite3;
                                    editeur.putString("transf_unit_In_P", unit_In_P);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_pressure(P[1],unit_In_P),nb_decimal));

                                    S[1]=Smaster[0];
                                    if ((int)verifPSint(P[1],S[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPSall(P[1],S[1]);
                                    }

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 2: // H
                                    valEnter3 = GetValue2(false);
                                    switch (position_PM3){
                                        case 0:
                                            H[1]=In_enthalpy(valEnter3,unite3);
                                            break;
                                        case 1:
                                            H[1]=Hmaster[0]+In_enthalpy(valEnter3,unite3);
                                            break;
                                        case 2:
                                            H[1]=Hmaster[0]-In_enthalpy(valEnter3,unite3);
                                            break;
                                    }
                                    unit_In_H=unite3;
                                    editeur.putString("transf_unit_In_H", unit_In_H);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_enthalpy(H[1],unit_In_H),nb_decimal));

                                    S[1]=Smaster[0];
                                    if ((int)verifSHint(S[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmSHall(S[1],H[1]);
                                    }

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1]=In_flow(valEnter3,unite3);
                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    // H_out = H_in + Pu/F at constant entropy. The flow was made
                                    // positive, so the direction comes from the sign of the power.
                                    H[1]=Pu[1]/F[1]+Hmaster[0];
                                    S[1]=Smaster[0];
                                    if ((int)verifSHint(S[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmSHall(S[1],H[1]);
                                    }
                                    break;
                            }
                            break; // Fin Case 4 : Position 2
                    }
                    Transf[1]=2;
                    break; // Fin Case 2 : Position 1
            }

            // The solver's vector replaces the values built from the entries, so every outlet
            // property comes from one consistent state. The order of X is P, T, H, S, V, Q, Cp,
            // Cv, Gamma, viscosity, compressibility.
            P[1]=X[0];
            T[1]=X[1];
            H[1]=X[2];
            S[1]=X[3];
            V[1]=X[4];
            Q[1]=X[5];
            C[1]=X[6];
            Cv[1]=X[7];
            Gamma[1]=X[8];
            Visco[1]=X[9];
            Compressibility[1]=X[10];

            // The region is picked by exact equality on the solver's quality: -1 supercritical, 0
            // subcooled liquid, 1 superheated vapour, and anything else two-phase.
            if (Q[1]==-1)
            {
                State[1]=StateR3 ; // zone supercritique
            } else if (Q[1]==0){
                State[1]=StateR1 ; // sous refroidi
            }else if(Q[1]==1){
                State[1]=StateR2 ; // surchauffe
            }else{
                State[1]=StateR4 ; // zone diphasique
            }
            // The saturated liquid and vapour properties are refreshed only for a two-phase
            // outlet. For the other regions, the liquid and vapour values and their stored
            // preferences keep whatever they held before.
            if (Q[1]!=0 & Q[1]!=1 & Q[1]!=-1) // Si Q=0 -> Pur liquide / Q=1 -> Pure vapeur / Q=-1 -> ZONE SUPERCRITIQUE
            {
                // Quality 0 at the outlet pressure gives the saturated liquid end of the two-phase
                // mixture.
                X=StmPQall(P[1],0); // Propriétés du liquide saturé
                Hliq[1]=X[2];
                Sliq[1]=X[3];
                Vliq[1]=X[4];
                Cliq[1]=X[6];
                Cvliq[1]=X[7];
                Gammaliq[1]=X[8];
                Viscoliq[1]=X[9];
                // Quality 1 at the outlet pressure gives the saturated vapour end.
                X=StmPQall(P[1],1); // Propriétés de la vapeur saturée
                Hvap[1]=X[2];
                Svap[1]=X[3];
                Vvap[1]=X[4];
                Cvap[1]=X[6];
                Cvvap[1]=X[7];
                Gammavap[1]=X[8];
                Viscovap[1]=X[9];
                Compressibilityvap[1]=X[10];
                // The enthalpy of vaporisation at the outlet pressure. Example: Hvap 2700 and Hliq
                // 500 give 2200.
                DH[1]=Hvap[1]-Hliq[1];

                // The mass flow is split by quality. Example: F 10 and Q 0.3 give 3 of vapour and
                // 7 of liquid.
                Fvap[1]=F[1]*Q[1];
                Fliq[1]=F[1]*(1-Q[1]);
                // A value equal to the sentinel is neither stored in preferences nor copied to its
                // master array, so the previous stored value stays in place.
                if(Fliq[1]!=-1.23456789E08) {editeur.putFloat("LiqFlow2", (float) Fliq[1]);Fliqmaster[1]=Fliq[1];}
                if(Fvap[1]!=-1.23456789E08) {editeur.putFloat("VapFlow2", (float) Fvap[1]);Fvapmaster[1]=Fvap[1];}
                if(Hliq[1]!=-1.23456789E08) {editeur.putFloat("LiqEnthalpy2", (float) Hliq[1]);Hliqmaster[1]=Hliq[1];}
                if(Hvap[1]!=-1.23456789E08) {editeur.putFloat("VapEnthalpy2", (float) Hvap[1]);Hvapmaster[1]=Hvap[1];}
                if(Sliq[1]!=-1.23456789E08) {editeur.putFloat("LiqEntropy2", (float) Sliq[1]);Sliqmaster[1]=Sliq[1];}
                if(Svap[1]!=-1.23456789E08) {editeur.putFloat("VapEntropy2", (float) Svap[1]);Svapmaster[1]=Svap[1];}
                if(Cliq[1]!=-1.23456789E08) {editeur.putFloat("LiqCp2", (float) Cliq[1]);Cliqmaster[1]=Cliq[1];}
                if(Cvap[1]!=-1.23456789E08) {editeur.putFloat("VapCp2", (float) Cvap[1]);Cvapmaster[1]=Cvap[1];}
                if(Cvliq[1]!=-1.23456789E08) {editeur.putFloat("LiqCv2", (float) Cvliq[1]);Cvliqmaster[1]=Cvliq[1];}
                if(Cvvap[1]!=-1.23456789E08) {editeur.putFloat("VapCv2", (float) Cvvap[1]);Cvvapmaster[1]=Cvvap[1];}
                if(Viscoliq[1]!=-1.23456789E08) {editeur.putFloat("LiqVisco2", (float) Viscoliq[1]);Viscoliqmaster[1]=Viscoliq[1];}
                if(Viscovap[1]!=-1.23456789E08) {editeur.putFloat("VapVisco2", (float) Viscovap[1]);Viscovapmaster[1]=Viscovap[1];}
                if(Viscoliq[1]!=-1.23456789E08) {editeur.putFloat("LiqGamma2", (float) Gammaliq[1]);Gammaliqmaster[1]=Gammaliq[1];}
                if(Gammavap[1]!=-1.23456789E08) {editeur.putFloat("VapGamma2", (float) Gammavap[1]);Gammavapmaster[1]=Gammavap[1];}
                if(Compressibilityvap[1]!=-1.23456789E08) {editeur.putFloat("VapCompressibility2", (float) Compressibilityvap[1]);Compressibilityvapmaster[1]=Compressibilityvap[1];}
                if(Vliq[1]!=-1.23456789E08) {editeur.putFloat("VolumeLiq2", (float) Vliq[1]);Vliqmaster[1]=Vliq[1];}
                if(Vvap[1]!=-1.23456789E08) {editeur.putFloat("VolumeVap2", (float) Vvap[1]);Vvapmaster[1]=Vvap[1];}
                if(DH[1]!=-1.23456789E08) {editeur.putFloat("EnthalpVapor2", (float) DH[1]);DHmaster[1]=DH[1];}
            }


            // The state label is always stored, because it has no sentinel check.
            editeur.putString("State2", State[1]);Statemaster[1]=State[1];
            if(F[1]!=-1.23456789E08) {editeur.putFloat("Flow2", (float) F[1]);Fmaster[1]=F[1];}
            if(Pu[1]!=-1.23456789E08) {editeur.putFloat("Puissance2", (float) Pu[1]);Pumaster[1]=Pu[1];}
            if(T[1]!=-1.23456789E08) {editeur.putFloat("Temperature2", (float) T[1]);Tmaster[1]=T[1];}
            if(P[1]!=-1.23456789E08) {editeur.putFloat("Pressure2", (float) P[1]);Pmaster[1]=P[1];}
            if(H[1]!=-1.23456789E08) {editeur.putFloat("Enthalpy2", (float) H[1]);Hmaster[1]=H[1];}
            if(S[1]!=-1.23456789E08) {editeur.putFloat("Entropy2", (float) S[1]);Smaster[1]=S[1];}
            if(Q[1]!=-1.23456789E08) {editeur.putFloat("Quality2", (float) Q[1]);Qmaster[1]=Q[1];}
            if(C[1]!=-1.23456789E08) {editeur.putFloat("Cp2", (float) C[1]);Cmaster[1]=C[1];}
            if(Cv[1]!=-1.23456789E08) {editeur.putFloat("Cv2", (float) Cv[1]);Cvmaster[1]=Cv[1];}
            if(Visco[1]!=-1.23456789E08) {editeur.putFloat("Visco2", (float) Visco[1]);Viscomaster[1]=Visco[1];}
            if(Gamma[1]!=-1.23456789E08) {editeur.putFloat("Gamma2", (float) Gamma[1]);Gammamaster[1]=Gamma[1];}
            if(Compressibility[1]!=-1.23456789E08) {editeur.putFloat("Compressibility2", (float) Compressibility[1]);Compressibilitymaster[1]=Compressibility[1];}
            if(V[1]!=-1.23456789E08) {editeur.putFloat("Volume2", (float) V[1]);Vmaster[1]=V[1];}

            // These are the raw spinner positions and the typed values as read, so the screen can
            // be restored. Narrowing the values to float can drop digits beyond about seven
            // significant figures.
            editeur.putInt("transf_pos1", position1);
            editeur.putInt("transf_PM2", position_PM2);
            editeur.putInt("transf_pos2", position2);
            editeur.putInt("transf_PM3", position_PM3);
            editeur.putInt("transf_pos3", position3);
            editeur.putFloat("transf_value2", (float) valEnter2);
            editeur.putFloat("transf_value3", (float) valEnter3);
            editeur.putString("transf_unit_Out_T", unit_Out_T);
            editeur.putString("transf_unit_Out_P", unit_Out_P);
            editeur.putString("transf_unit_Out_F", unit_Out_F);
            editeur.putString("transf_unit_Out_Fliq", unit_Out_Fliq);
            editeur.putString("transf_unit_Out_Fvap", unit_Out_Fvap);
            editeur.putString("transf_unit_Out_H", unit_Out_H);
            editeur.putString("transf_unit_Out_Hliq", unit_Out_Hliq);
            editeur.putString("transf_unit_Out_Hvap", unit_Out_Hvap);
            editeur.putString("transf_unit_Out_S", unit_Out_S);
            editeur.putString("transf_unit_Out_Sliq", unit_Out_Sliq);
            editeur.putString("transf_unit_Out_Svap", unit_Out_Svap);
            editeur.putString("transf_unit_Out_Q", unit_Out_Q);
            editeur.putString("transf_unit_Out_Cp", unit_Out_Cp);
            editeur.putString("transf_unit_Out_Cpliq", unit_Out_Cpliq);
            editeur.putString("transf_unit_Out_Cpvap", unit_Out_Cpvap);
            editeur.putString("transf_unit_Out_Cv", unit_Out_Cv);
            editeur.putString("transf_unit_Out_Cvliq", unit_Out_Cvliq);
            editeur.putString("transf_unit_Out_Cvvap", unit_Out_Cvvap);
            editeur.putString("transf_unit_Out_Visco", unit_Out_Visco);
            editeur.putString("transf_unit_Out_Viscoliq", unit_Out_Viscoliq);
            editeur.putString("transf_unit_Out_Viscovap", unit_Out_Viscovap);
            editeur.putString("transf_unit_Out_Gamma", unit_Out_Gamma);
            editeur.putString("transf_unit_Out_Gammaliq", unit_Out_Gammaliq);
            editeur.putString("transf_unit_Out_Gammavap", unit_Out_Gammavap);
            editeur.putString("transf_unit_Out_Compressibility", unit_Out_Compressibility);
            editeur.putString("transf_unit_Out_Compressibilityvap", unit_Out_Compressibilityvap);
            editeur.putString("transf_unit_Out_V", unit_Out_V);
            editeur.putString("transf_unit_Out_Vliq", unit_Out_Vliq);
            editeur.putString("transf_unit_Out_Vvap", unit_Out_Vvap);
            editeur.putString("transf_unit_Out_U", unit_Out_U);
            editeur.putString("transf_unit_Out_Uliq", unit_Out_Uliq);
            editeur.putString("transf_unit_Out_Uvap", unit_Out_Uvap);
            editeur.putString("transf_unit_Out_State2", unit_Out_State2);
            editeur.putString("transf_unit_Out_EnthalpVapor", unit_Out_EnthalpVapor);
            // apply() queues the disk write in the background. The new values are visible to other
            // readers of the same preferences in this process straight away.
            editeur.apply();
            write();
        }
    }
}
