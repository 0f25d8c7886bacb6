/*
 * Computes and shows the outlet state of a steam transformation on one Android screen. It reads
 * the inlet state from index 0 and writes the result to index 1 of the static property arrays it
 * imports from SteamPropertyActivity. onCreateView restores the last choices, entries and units
 * from the default SharedPreferences, runs calculate_transf once, and only then attaches the
 * listeners. calculate_transf turns the entries into internal values with Fct's In_ converters and
 * calls a steam-table routine that returns a property array read at indexes 0 to 10. It copies
 * that array into the index-1 working arrays and their master copies, saves them and calls write,
 * which fills the table in the chosen output units. Between calculations, the choice and unit
 * listeners rebuild or convert the entries, and the modif flags keep one listener from reacting to
 * changes made by another.
 */
package com.ALRIVEX.steampropertyDonation;

import static com.ALRIVEX.steampropertyDonation.Fct.*;
import static com.ALRIVEX.steampropertyDonation.SteamPropertyActivity.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * Fragment holding the state of the transformation screen: the menu constants, the widgets, the
 * unit strings and the listeners. Android recreates a Fragment through its public no-argument
 * constructor.
 *
 * Screen holding the inputs, unit spinners and result rows. The inlet tables below decide which
 * quantities are offered for the second and third entries, based on the earlier choices.
 *
 * Screen for a steam transformation. The user picks a transformation type, then a second and a
 * third input, and the resulting state and properties are shown. The choices, values and units are
 * restored from shared preferences when the view is created.
 *
 * Screen for a transformation between an inlet state held at index 0 and an outlet state at index
 * 1 of the shared property arrays.
 *
 * Shows the state at index 1 of SteamPropertyActivity's arrays and, for most single values, its
 * change from the state at index 0, converted into the unit chosen for each output.
 *
 * Fragment with two numeric inputs, a calculate button and one unit spinner per output, each
 * output in total, liquid and vapour form.
 */
public class Fragment_transf extends Fragment {

    /************************************************************************************************/
    /***************************************** Déclarations *****************************************/
    /************************************************************************************************/

    /** Déclaration des variables globales qui vont accompagner les différentes étapes de la méthode */

    // Constantes des choix d'entrée / sortie des menus
    /**
     * Quantity codes stored in the inlet arrays and passed on to macro_modifPM_transf.
     */
    final int TEMPERATURE = 0, PRESSURE = 1, ENTHALPY = 2, QUALITY = 3, HEAT_EXCHANGE = 4, FLOW_RATE = 5;

    // Déclaration des chaines de choix d'entrée et sortie
    String temperature = null, pressure = null, enthalpy = null, quality = null, flow_rate = null;
    String heat_exchange = null;

    // Déclaration des chaines des menus "par" et "à"
    String by = null, to = null;

    // Déclarations des variables du menu choix1
    String[][] inletAt;
    /**
     * inletAt and inletBt have the same shapes as inletA and inletB and hold the on-screen label
     * of each quantity code. onCreateView builds them, because getString needs the fragment to be
     * attached. The choice spinners are filled from them, so a position picked in a spinner is
     * also a position in the code table, and no separate mapping from label to code is needed.
     */
    String[][][] inletBt;
    //Grandeurs proposées pour les entrées 2 et 3 suivant les choix précédents
    int[] inlet1  = new int[]{TEMPERATURE, ENTHALPY, HEAT_EXCHANGE, QUALITY};
    /**
     * inlet1B, inlet1D and inlet3A to inlet3C all refer to this same array object, not to copies
     * of it. Changing an element through any of these names would therefore change the third-input
     * list of all five cases at once.
     */
    int[] inlet1A = new int[]{FLOW_RATE, HEAT_EXCHANGE};
    int[] inlet1B = inlet1A;
    /**
     * Offered when the second input of type 0 is heat exchange. The third input then fixes the
     * flow, the temperature or the enthalpy, which is what calculate_transf needs to close the
     * balance Pu = (H_out − H_in)·F with H_in taken from Hmaster[0].
     */
    int[] inlet1C = new int[]{FLOW_RATE, TEMPERATURE, ENTHALPY};
    int[] inlet1D = inlet1A;

    // Déclarations des variables du menu choix2
    int[] inlet2  = new int[]{PRESSURE};
    /**
     * Type 1 has a single path: pressure is the second input and flow the third, so inletB[1] has
     * one row holding one entry, and both choice spinners have a single position for this type.
     */
    int[] inlet2A = new int[]{FLOW_RATE};

    // Déclarations des variables du menu choix3
    int[] inlet3  = new int[]{PRESSURE, TEMPERATURE, ENTHALPY, HEAT_EXCHANGE};
    /**
     * For type 2 the third-input lists follow inlet3 position by position. Pressure, temperature
     * and enthalpy as second input each offer flow or heat as third input. Heat as second input
     * offers flow, temperature, pressure or enthalpy, the list held by inlet3D.
     */
    int[] inlet3A = inlet1A;
    int[] inlet3B = inlet1A;
    int[] inlet3C = inlet1A;
    int[] inlet3D = new int[]{FLOW_RATE, TEMPERATURE, PRESSURE, ENTHALPY};
    /**
     * Rows are indexed by the position of choix1_transf, so that spinner must offer exactly three
     * items. Columns are indexed by the position of choix2_transf. When choix1 is at position 1,
     * only position 0 is valid, because inlet2 holds a single quantity.
     *
     * Input-kind codes. inletA is indexed [type][second-input choice] and inletB is indexed
     * [type][second-input choice][third-input choice]. Code 0 is temperature, 1 pressure, 2
     * enthalpy, 3 quality, 4 heat exchange and 5 flow rate. The label switches and the unit
     * switches below all rely on this same table.
     *
     * Lookup tables from spinner positions to the quantity code handled by the switches in
     * calculate_transf.
     */
    int[][] inletA = new int[][]{inlet1 , inlet2, inlet3};
    /**
     * Example of the lookup: type 0 with heat exchange as second input gives inletA[0][2] =
     * HEAT_EXCHANGE and inletB[0][2] = inlet1C. choix3_transf then lists flow, temperature and
     * enthalpy, and third-input position 1 means TEMPERATURE, which sends calculate_transf into
     * its temperature branch.
     */
    int[][][] inletB = new int[][][]{{inlet1A, inlet1B, inlet1C, inlet1D},{inlet2A},{inlet3A,inlet3B,inlet3C,inlet3D}};

    /**
     * The unit the second entry is currently written in. setModifUnit2 converts the entry from it
     * to the newly picked unit and then overwrites it. onCreateView and setModifChoix2_transf set
     * it from the spinner, so the first unit change after a reload, or after a new quantity is
     * chosen, starts from the unit actually shown.
     */
    String unit2_transf;

    /**
     * This int field starts at 0, so 0 is what is read if a spinner callback fires before it is
     * set. Choix3PM_transf follows the same rule: it reads 0 until the third menu sets it.
     *
     * Last handled positions of choix2_PM and choix3_PM, kept so the next change can pass both the
     * old and the new position.
     */
    int Choix2PM_transf=0,Choix3PM_transf=0;

    /**
     * Same role as unit2_transf for the third entry. setModifUnit3 converts from it, and
     * onCreateView and setModifChoix3_transf set it from the spinner.
     */
    String unit3_transf;

    // Chaines utilisées pour la détection par le programme des modifications de choix
    String unit_NonIdeal_transf;
    /**
     * unit_NonIdeal_transf is the unit the non-ideal entry is written in, kept so
     * modifUnitNonIdeal can convert from it. unit_Pu is the unit of the heat shown in
     * valeurSortie. calculate_transf reads it from unite_sortie_transf for types 0 and 2,
     * setModifUnitS reads it for every type, and write uses it.
     */
    String unit_Pu;

    // Chaines utilisées pour la détection par le programme des modifications de vue
    String Error;
    String StateR1; // sous refroidi
    String StateR2; // surchauffe
    String StateR3; // zone supercritique
    String StateR4; // zone diphasique
    String StateR5;
    /**
     * StateSub and StateSuper label the row that write shows only when the outlet quality is
     * exactly 0 or 1. That row holds the temperature gap between the outlet and saturation at the
     * outlet pressure.
     */
    String StateSuper;
    String StateSub;

    /**
     * Labels of the heat row. write uses heating or cooling for type 0 and heatcons or heatprod
     * for type 2, chosen by the sign of Pu[1]. The value itself is shown as a magnitude, so the
     * sign appears only through the label.
     */
    String heating = null, cooling = null, heatcons = null, heatprod = null;

    /**
     * Texts of the dialog that showEditDialog builds when a quality typed in percent converts to a
     * value strictly between 0 and 0.01. The numbers shown in the title and buttons are appended
     * to these strings.
     */
    String alert_qualite_keep;
    String alert_qualite_change;
    String alert_qualite_titre_transf;
    String alert_qualite_text;

    /**
     * Like the strings above, this stays null until assigned, so a comparison that calls equals on
     * it fails before it is loaded.
     *
     * Message shown when the inlet quality is -2.0 and the transformation is refused.
     */
    String ImpTPonly;

    // Déclaration du contexte de l'app
    Context mContext;

    // Déclaration de la vue
    View v;

    // Déclaration des différents spinners
    Spinner choix1_transf = null, choix2_PM = null, choix2_transf = null;
    /**
     * choix2_PM and choix3_PM hold the entry mode. With liste_choix_PM, position 0 is an absolute
     * value, 1 an amount added to the inlet value and 2 an amount taken from it. Heat exchange and
     * flow get liste_choix_Set instead, and calculate_transf reads no mode for those two
     * quantities.
     */
    Spinner choix3_PM = null, choix3_transf = null, choix_NonIdeal_transf = null;
    Spinner unite_entree2_transf = null;
    Spinner unite_entree3_transf = null;
    Spinner unite_sortie_transf = null;
    Spinner unite_NonIdeal_transf = null;

    /**
     * The temperature-gap row uses the temperature unit list. write and clickValeurState2 convert
     * its value with Out_diffTemperature, because it is a difference between two temperatures and
     * not an absolute one.
     */
    Spinner unite_State2 = null;
    Spinner unite_temperature = null, unite_pressure = null, unite_flow = null, unite_LiqFlow = null, unite_VapFlow = null;
    Spinner unite_enthalpy = null;
    Spinner unite_LiqEnthalpy = null, unite_VapEnthalpy = null, unite_entropy = null;
    Spinner unite_LiqEntropy = null, unite_VapEntropy = null, unite_quality = null;
    Spinner unite_Cp = null, unite_Cv = null, unite_Visco = null, unite_Gamma = null, unite_Compressibility = null, unite_EnthalpVapor = null;
    Spinner unite_LiqCp = null, unite_VapCp = null, unite_LiqCv = null, unite_VapCv = null, unite_LiqVisco = null, unite_VapVisco = null, unite_LiqGamma = null, unite_VapGamma = null, unite_VapCompressibility = null;

    //Mise à jour du layout suivant la volume densitiy sélectionnée
    /**
     * Unlike the other spinners, this one is private, so only this class can reach it. The
     * package-private fields are open to every class in com.ALRIVEX.steampropertyDonation.
     */
    private Spinner volumeDensity = null;

    /**
     * unite_volume is the one volume spinner that can switch between the volume list and the
     * density list, following volumeDensity. The liquid and vapour volume spinners keep the volume
     * list.
     */
    Spinner unite_volume = null, unite_LiqVolume = null, unite_VapVolume = null;
    Spinner unite_IntEnergy = null, unite_LiqIntEnergy = null, unite_VapIntEnergy = null;


    // Déclaration de la liste de choix des unités NonIdeal
    ArrayAdapter<CharSequence> liste_choix_NonIdeal1;
    /**
     * liste_choix_NonIdeal1 to 3 serve transformation types 0, 1 and 2. onCreateView and
     * setModifChoix1_transf put the one for the current type on choix_NonIdeal_transf.
     * modifChoixNonIdeal_transf and calculate_transf then read its position, and its meaning
     * depends on the type.
     */
    ArrayAdapter<CharSequence> liste_choix_NonIdeal2;
    ArrayAdapter<CharSequence> liste_choix_NonIdeal3;

    ArrayAdapter<CharSequence> liste_choix1_transf;
    /**
     * liste_choix2_transf1 to 3 wrap inletAt[0] to inletAt[2], so the position chosen in
     * choix2_transf indexes inletA[type] directly, with no search for the label.
     */
    ArrayAdapter<CharSequence> liste_choix2_transf1;
    ArrayAdapter<CharSequence> liste_choix2_transf2;
    ArrayAdapter<CharSequence> liste_choix2_transf3;
    /**
     * Mode list for heat exchange and flow. Its item count can differ from that of liste_choix_PM,
     * which is why onCreateView checks the restored mode position against the adapter now in use
     * before selecting it.
     */
    ArrayAdapter<CharSequence> liste_choix_Set;

    /**
     * Absolute, plus and minus modes, read as positions 0, 1 and 2 by calculate_transf and
     * macro_modifPM_transf.
     */
    ArrayAdapter<CharSequence> liste_choix_PM;

    // Déclaration de la valeur d'entrée des menus
    //Entrée 2 : choix des unités et des entrées (cadre 1)
    ClearableEditText valeurEnter2_transf = null;
    /**
     * The two entries hold values in the unit of their unit spinner and in the mode of their mode
     * spinner. calculate_transf parses them through GetValue1 and GetValue2 and writes the value
     * it used back with setValue.
     */
    ClearableEditText valeurEnter3_transf = null;

    // Déclaration des images des menus d'entrée
    ImageView imageEnter2_transf = null, imageEnter3_transf = null;

    // Déclaration du TextView mélangeur
    TextView texteSortie = null, valeurSortie = null;

    // Déclaration de la valeur du nonIdéal
    ClearableEditText valeurNonIdeal_transf = null;

    // Déclaration des TextViews pour les valeurs dans les tables
    //Sorties de données dans l'écran résultat
    TextView  valeurTemperature = null, valeurPressure = null, valeurFlow = null, valeurLiqFlow = null, texteLiqCompo = null;
    /**
     * Result fields filled by write in the output units. A tap on one of them shows the same
     * index-1 value in a toast, converted with its spinner's unit and formatted with 12 instead of
     * nb_decimal.
     */
    TextView  valeurEnthalpy = null;
    TextView  valeurLiqEnthalpy = null, valeurVapEnthalpy = null, valeurEntropy = null,valeurLiqEntropy = null;
    TextView  valeurVapEntropy = null, valeurQuality = null;
    TextView  valeurCp = null, valeurCv = null, valeurVisco = null, valeurGamma = null, valeurCompressibility = null, valeurEnthalpVapor = null;
    TextView  valeurLiqCp  = null, valeurVapCp  = null, valeurLiqCv  = null, valeurVapCv  = null;
    TextView  valeurLiqVisco = null, valeurVapVisco = null, valeurLiqGamma = null, valeurVapGamma = null, valeurVapCompressibility = null;
    TextView  valeurVolume = null, valeurLiqVolume = null, valeurVapVolume = null;
    TextView  valeurIntEnergy = null, valeurLiqIntEnergy = null, valeurVapIntEnergy = null;
    /**
     * valeurState shows Statemaster[1]. valeurState2 shows how far the outlet temperature lies
     * from StmPT2 at the outlet pressure.
     */
    TextView valeurState2,
                    valeurState;

    // Déclaration des TextViews de la table de composition des mélanges
    //Sorties de données
    View ligneTrait2 = null, ligneTrait3 = null;
    /**
     * The liquid and vapour blocks are shown by write only for a two-phase outlet, that is a
     * quality other than 0, 1 and -1.
     */
    TableLayout tableLiqCompo = null;

    TextView  texteVapCompo = null, valeurVapFlow = null;
    TableLayout tableVapCompo = null;

    // Déclaration des TextViews de la table de mélange
    TextView texteState2;

    // Déclaration des unités sortie des tables
    String unit_Out_T,
                         unit_Out_P,
                         unit_Out_Q,
                         unit_Out_Vliq,
                         unit_Out_Vvap,
                         unit_Out_V,
                         unit_Out_Hliq,
                         unit_Out_Hvap,
                         unit_Out_H,
                         unit_Out_Cpliq,
                         unit_Out_Cpvap,
                         unit_Out_Cp,
                         unit_Out_Cvliq,
                         unit_Out_Cvvap,
                         unit_Out_Cv,
                         unit_Out_Sliq,
                         unit_Out_Svap,
                         unit_Out_S,
                         unit_Out_Gammaliq,
                         unit_Out_Gammavap,
                         unit_Out_Gamma,
                         unit_Out_Viscoliq,
                         unit_Out_Viscovap,
                         unit_Out_Visco,
                         unit_Out_F,
                         unit_Out_Fliq,
                         unit_Out_Fvap,
                         unit_Out_Compressibilityvap,
                         unit_Out_Compressibility,
                         unit_Out_EnthalpVapor,
                         unit_Out_State2,
                         unit_Out_Uliq,
                         unit_Out_Uvap,
                         unit_Out_U;

    // Déclaration des unités d'entrée
    String unit_In_T, unit_In_P, unit_In_Pu, unit_In_H, unit_In_S, unit_In_V, unit_In_Q, unit_In_F;

    // Déclaration des TextView des tables
    TextView TextBy2 = null;
    TextView TextBy3 = null;

    // Déclaration des TextRows habillant les tables
    TableRow ligne_NonIdeal_transf = null;

    /**
     * Rows whose visibility write sets on each call. The ones declared without an initializer are
     * nulled in the constructor and assigned in onCreateView.
     */
    TableRow ligneFlowT,
                    ligneFlow,
                    ligneLiqFlowT,
                    ligneLiqFlow,
                    ligneVapFlowT,
                    ligneVapFlow,
                    ligneEnthalpVaporT,
                    ligneEnthalpVapor,
                    ligneState2;
    /**
     * Rows of the single-phase properties. write shows them when the outlet quality is 0, 1 or -1
     * and hides them for a two-phase outlet, whose liquid and vapour values go to the composition
     * blocks instead.
     */
    TableRow ligneCpT = null, ligneCp = null, ligneCvT = null, ligneCv = null, ligneViscoT = null, ligneVisco = null, ligneGammaT = null, ligneGamma = null, ligneCompressibilityT = null, ligneCompressibility = null;
    TableRow ligneState2T = null;

    /**
     * Heat row. write hides it for type 1, and for types 0 and 2 when Pu[1] is exactly zero.
     */
    TableRow ligneSortieT = null, ligneSortie = null;

    // Indicateurs de modification des saisies
    boolean modif_transf;
    /**
     * True while setModifChoix2_transf rebuilds the second input. modifChoix2PM_transf and
     * setModifUnit2 return at once while it is set, so the adapter and selection changes made
     * during the rebuild do not convert the freshly written value a second time.
     */
    boolean modif2_transf;
    /**
     * Same guard for the third input. setModifChoix3_transf sets it, and modifChoix3PM_transf and
     * setModifUnit3 read it.
     */
    boolean modif3_transf;
    /**
     * True while modifChoixNonIdeal_transf swaps the non-ideal unit list and writes a start value.
     * It stops modifUnitNonIdeal from converting that start value from the previous unit.
     */
    boolean modif_NonIdeal_transf;

    // Déclaration des valeurs de données pour la commande du spinner VolumeDensity
    private AdapterView.OnItemSelectedListener modifVolumeDensity;

    // Déclaration des valeurs de données pour la commande du spinner choix1_transf
    private AdapterView.OnItemSelectedListener modifChoix1_transf;

    // Déclaration des valeurs de données pour la commande du spinner choix2_transf
    private AdapterView.OnItemSelectedListener modifChoix2_transf;

    // Déclaration des valeurs de données pour la commande du spinner choix3_transf
    private AdapterView.OnItemSelectedListener modifChoix3_transf;

    // Déclaration des valeurs de données pour la commande du spinner choix_NonIdeal_transf
    private AdapterView.OnItemSelectedListener modifChoixNonIdeal_transf;

    // Déclaration des valeurs de données pour la commande du spinner choix2_PM
    private AdapterView.OnItemSelectedListener modifChoix2PM_transf;

    // Déclaration des valeurs de données pour la commande du spinner choix3_PM
    private AdapterView.OnItemSelectedListener modifChoix3PM_transf;

    // Déclaration des valeurs de données pour la commande des spinners d'unités
    private AdapterView.OnItemSelectedListener modifUnit2;
    private AdapterView.OnItemSelectedListener modifUnit3;
    private AdapterView.OnItemSelectedListener modifUnitNonIdeal;
    /**
     * One listener shared by all the output unit spinners and unite_sortie_transf. setModifUnitS
     * re-reads every one of them rather than only the one that fired, then redraws the table.
     */
    private AdapterView.OnItemSelectedListener modifUnitS;

    // Déclaration du bouton calculer
    //Calcul et mise à jour des paramètres de simulation
    AppCompatButton calculate_transf;

    // Déclaration élément de commande du bouton calculate_transf
    private View.OnClickListener Calculate_transf;

    // Déclaration des valeurs de données pour la commande du calcul des valeurs affichées dans les tables
    private View.OnClickListener clickValeurSortie, clickValeurTemperature, clickValeurPressure,
            clickValeurFlow, clickValeurLiqFlow, clickValeurVapFlow, clickValeurCp, clickValeurCv, clickValeurVisco, clickValeurGamma,
            clickValeurCompressibility, clickValeurEnthalpVapor, clickValeurEntropy, clickValeurEnthalpy, clickValeurQuality, clickValeurLiqEnthalpy,
            clickValeurLiqEntropy, clickValeurLiqCp, clickValeurLiqCv, clickValeurLiqVisco, clickValeurLiqGamma, clickValeurVapEnthalpy, clickValeurVapEntropy,
            clickValeurVapCp, clickValeurVapCv, clickValeurVapVisco, clickValeurVapGamma, clickValeurIntEnergy, clickValeurLiqIntEnergy,
            clickValeurVapIntEnergy, clickValeurVapCompressibility, clickValeurVolume, clickValeurLiqVolume, clickValeurVapVolume,
            clickValeurState2;

    /**
     * The listeners are built here, before any view exists. Their bodies read the widget fields
     * only when fired, and they are attached at the end of onCreateView, after those fields are
     * set.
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

        // All four guards start cleared, so the first listener calls after the view is built carry
        // out their conversions.
        modif_transf = false;
        modif2_transf = false;
        modif3_transf = false;
        modif_NonIdeal_transf = false;

        Calculate_transf = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                calculate_transf();
            }
        };

        // Swaps the list of unite_volume between volume and density units through
        // setModifVolumeDensity.
        modifVolumeDensity = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                setModifVolumeDensity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };

        // Changing the transformation type swaps the second-input and non-ideal lists through
        // setModifChoix1_transf.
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

        // Puts the non-ideal entry in a neutral state when its kind changes. It loads the unit
        // list for that kind, reselects the unit last used for the quantity, and writes a start
        // value. The guard flag keeps modifUnitNonIdeal from converting in the middle of this, and
        // is cleared once unit_NonIdeal_transf matches the new spinner.
        modifChoixNonIdeal_transf = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
            {

                // The branch depends on both the type and the non-ideal kind. The same position 0
                // means a pressure drop for type 0, an enthalpy loss for type 1 and an efficiency
                // for type 2, so both positions must be read together.
                int etat1 = choix1_transf.getSelectedItemPosition();
                int etat2 = choix_NonIdeal_transf.getSelectedItemPosition();
                int indice;
                modif_NonIdeal_transf = true;
                switch (etat1)
                {
                    // Type 0: position 0 is a pressure drop, started at zero, and position 1 is an
                    // outlet pressure. The outlet pressure starts at Pmaster[1], the outlet
                    // pressure of the last result, in the selected unit.
                    case 0:
                        switch (etat2)
                        {
                            case 0:
                                unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
                                indice = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P);
                                unite_NonIdeal_transf.setSelection(indice,true);
                                valeurNonIdeal_transf.setText("0",true);
                                break;
                            case 1:
                                unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
                                indice = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P);
                                unite_NonIdeal_transf.setSelection(indice,true);
                                valeurNonIdeal_transf.setText(Fct.MiseEnForme(Fct.Out_pressure(SteamPropertyActivity.Pmaster[1], unite_NonIdeal_transf.getSelectedItem().toString()),12),true);
                                break;
                        }
                        break;
                    // Type 1: position 0 is an enthalpy loss, with the enthalpy units. Position 1
                    // is a heat, with the power units. Both start at zero.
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
                                unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Puissance);
                                indice = SteamPropertyActivity.liste_unite_Puissance.getPosition(unit_In_Pu);
                                unite_NonIdeal_transf.setSelection(indice,true);
                                valeurNonIdeal_transf.setText("0",true);
                                break;
                        }
                        break;
                    // Type 2: only position 0 is handled, an efficiency entered through the
                    // quality unit list. It starts at 100 when the remembered quality unit is %
                    // and at 1 otherwise.
                    case 2:
                        if ( etat2 == 0)
                        {
                            unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Quality);
                            indice = SteamPropertyActivity.liste_unite_Quality.getPosition(unit_In_Q);
                            unite_NonIdeal_transf.setSelection(indice,true);
                            if (unit_In_Q.equals("%")) valeurNonIdeal_transf.setText("100",true);
                            else valeurNonIdeal_transf.setText("1",true);
                        }
                        break;
                }
                // Recorded after the new adapter and selection are in place, so the next unit
                // change converts from the unit actually shown.
                unit_NonIdeal_transf = unite_NonIdeal_transf.getSelectedItem().toString();
                modif_NonIdeal_transf = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };

        // Rewrites the second entry when its mode changes, converting it from the mode it was
        // typed in to the new one.
        modifChoix2PM_transf = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
            {
                // Set while setModifChoix2_transf loads a fresh mode list. That change must not be
                // treated as the user switching modes, or the value just written would be
                // converted again.
                if (modif2_transf) {return;}
                int etat1 = choix1_transf.getSelectedItemPosition();
                int etat2 = choix2_transf.getSelectedItemPosition();
                // The old mode is kept before Choix2PM_transf is overwritten, because
                // macro_modifPM_transf first reads the entry in the old mode. Example: with an
                // inlet temperature of 100, an entry of 10 in mode 1 becomes 110 when switched to
                // mode 0, in a unit whose conversions leave numbers unchanged.
                int oldChoix2PM = Choix2PM_transf;
                Choix2PM_transf = choix2_PM.getSelectedItemPosition();
                // inletA[etat1][etat2] gives the quantity code, which selects the temperature,
                // pressure, enthalpy or quality rules. For heat and flow the method leaves the
                // entry unchanged.
                macro_modifPM_transf(inletA[etat1][etat2],valeurEnter2_transf,unite_entree2_transf,Choix2PM_transf,oldChoix2PM);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };

        // Same conversion for the third entry, with inletB giving the code and Choix3PM_transf
        // holding the previous mode.
        modifChoix3PM_transf = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id)
            {
                if (modif3_transf) {return;}
                int etat1 = choix1_transf.getSelectedItemPosition();
                int etat2 = choix2_transf.getSelectedItemPosition();
                int etat3 = choix3_transf.getSelectedItemPosition();
                int oldChoix3PM = Choix3PM_transf;
                Choix3PM_transf = choix3_PM.getSelectedItemPosition();
                // The third-input code needs all three positions, since inletB is indexed by type,
                // second choice and third choice.
                macro_modifPM_transf(inletB[etat1][etat2][etat3],valeurEnter3_transf,unite_entree3_transf,Choix3PM_transf,oldChoix3PM);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        };

        //Vérification des valeurs entrées et mise à jour des unités
        modifUnit2 = new AdapterView.OnItemSelectedListener()
        {
            // The second entry's unit spinner converts the typed value to the newly picked unit
            // through setModifUnit2.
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

        // Converts the non-ideal entry from the previous unit to the newly picked one, using the
        // same type and kind branches as modifChoixNonIdeal_transf.
        modifUnitNonIdeal = new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try {
                    // Skipped while modifChoixNonIdeal_transf is writing a start value for a new
                    // kind.
                    if (modif_NonIdeal_transf) {return;}
                    int etat1 = choix1_transf.getSelectedItemPosition();
                    int etat2 = choix_NonIdeal_transf.getSelectedItemPosition();
                    double input;
                    // unit_NonIdeal_transf is updated before the entry is parsed. With an empty or
                    // non-numeric entry, Double.valueOf throws, the catch below prints the trace,
                    // the text stays as it was, and the new unit becomes the starting point of the
                    // next conversion.
                    String oldUnit = unit_NonIdeal_transf;
                    unit_NonIdeal_transf = unite_NonIdeal_transf.getSelectedItem().toString();

                    input = Double.valueOf(valeurNonIdeal_transf.getText().toString());

                    switch (etat1)
                    {

                        case 0:
                            switch (etat2)
                            {
                                // A pressure drop is a difference and goes through the diff
                                // converters. The outlet pressure in the next case is an absolute
                                // value and uses the absolute converters.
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
                                // Enthalpy loss and power have no separate difference converters
                                // here, so both kinds go through their plain In_ and Out_ pair.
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
                                // The efficiency of type 2 is converted as a quality, matching the
                                // quality unit list it is shown with.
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
            // The output units changed: they are stored and the table is redrawn without a new
            // calculation.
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
                // Only position 0 of choix1_transf (at constant pressure) shows a toast, with
                // element 1 of Pumaster converted by Out_puissance. Clicks at other positions do
                // nothing.
                switch (etat1)
                {
                    case 0:
                        Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_puissance(SteamPropertyActivity.Pumaster[1],unit),12), Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };

        //Affichage des valeurs de sortie dans d'autres unités
        clickValeurTemperature = new View.OnClickListener()
        {
            // Shows Tmaster[1] in the unit now selected for temperature, with 12 passed to
            // MiseEnForme where the table uses nb_decimal. The pressure, flow, enthalpy, entropy,
            // quality and property toasts that follow work the same way, each with its own master
            // value and spinner.
            @Override
            public void onClick(View view) {
                String unit = unite_temperature.getSelectedItem().toString();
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
        // Liquid and vapour flows come from Fliqmaster[1] and Fvapmaster[1]. These hold the split
        // F·(1 − Q) and F·Q that calculate_transf stores for a two-phase outlet.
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
        // The quality toast converts Qmaster[1] as it is, including the -1 that write shows as NA.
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
        // The latent heat DHmaster[1] is an enthalpy difference and is converted with Out_enthalpy
        // in the unit of unite_EnthalpVapor.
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
        // Internal energy is not stored. It is derived as U = H − P·V·1000 from the index-1
        // masters, the same formula write uses. Example: H 2800, P 1 and V 0.2 give 2800 −
        // 1·0.2·1000 = 2600, which is then converted with the enthalpy converter.
        clickValeurIntEnergy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_IntEnergy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1]-SteamPropertyActivity.Pmaster[1]*(SteamPropertyActivity.Vmaster[1])*1000,unit),12), Toast.LENGTH_LONG).show();
            }
        };
        // The liquid and vapour internal energies use the saturated enthalpy and volume of each
        // phase, but the same outlet pressure Pmaster[1] for both.
        clickValeurLiqIntEnergy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_LiqIntEnergy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hliqmaster[1]-SteamPropertyActivity.Pmaster[1]*(SteamPropertyActivity.Vliqmaster[1])*1000,unit),12), Toast.LENGTH_LONG).show();
            }
        };
        clickValeurVapIntEnergy = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_VapIntEnergy.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hvapmaster[1]-SteamPropertyActivity.Pmaster[1]*(SteamPropertyActivity.Vvapmaster[1])*1000,unit),12), Toast.LENGTH_LONG).show();
            }
        };

        // write takes saturation minus outlet temperature or the reverse depending on the state.
        // This toast takes the absolute gap, so saturation 180 and outlet 200 give 20 whichever
        // the state is.
        clickValeurState2 = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String unit = unite_State2.getSelectedItem().toString();
                Toast.makeText(mContext.getApplicationContext(), Fct.MiseEnForme(Fct.Out_diffTemperature(Math.abs(Fct.StmPT2(SteamPropertyActivity.Pmaster[1])-SteamPropertyActivity.Tmaster[1]),unit),12), Toast.LENGTH_LONG).show();
            }
        };
    }


	/**
	 * Builds the view, loads every label and widget, restores the last state from preferences, and
	 * computes once. The listeners are attached last, so none is attached yet while the restore
	 * sets adapters and selections.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// mContext is kept for the adapters built later and for the toasts of the listeners, which
		// run after this method returns.
		mContext = getActivity();

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		v = inflater.inflate(R.layout.fragment_transf,container,false);

		temperature = getString(R.string.temperature);
		pressure = getString(R.string.pressure);
		enthalpy = getString(R.string.enthalpy);
		quality = getString(R.string.quality);
		flow_rate = getString(R.string.flow_rate);
		heat_exchange = getString(R.string.heat_exchange);

		// Turns each code of inletA into its label, keeping the row lengths, so inletAt[i][j]
		// labels inletA[i][j]. For example, inletAt[1] holds just the pressure label.
		inletAt = new String[inletA.length][];
		for (int i = 0; i<inletA.length; i++) {
			inletAt[i] = new String[inletA[i].length];
			for (int j = 0; j < inletA[i].length; j++) {
				switch (inletA[i][j]) {
					case TEMPERATURE:
						inletAt[i][j] = temperature;
						break;
					case PRESSURE:
						inletAt[i][j] = pressure;
						break;
					case ENTHALPY:
						inletAt[i][j] = enthalpy;
						break;
					case QUALITY:
						inletAt[i][j] = quality;
						break;
					case HEAT_EXCHANGE:
						inletAt[i][j] = heat_exchange;
						break;
					case FLOW_RATE:
						inletAt[i][j] = flow_rate;
						break;
				}
			}
		}

		// Same translation one level deeper for the third-input lists. For example, inletBt[0][2]
		// holds the flow, temperature and enthalpy labels of inlet1C.
		inletBt = new String [inletB.length][][];
		for (int i = 0; i<inletB.length; i++) {
			inletBt[i] = new String [inletB[i].length][];
			for (int j = 0; j<inletB[i].length; j++) {
				inletBt[i][j] = new String[inletB[i][j].length];
				for (int k = 0; k<inletB[i][j].length; k++) {
					switch (inletB[i][j][k]) {
						case TEMPERATURE:
							inletBt[i][j][k] = temperature;
							break;
						case PRESSURE:
							inletBt[i][j][k] = pressure;
							break;
						case ENTHALPY:
							inletBt[i][j][k] = enthalpy;
							break;
						case QUALITY:
							inletBt[i][j][k] = quality;
							break;
						case HEAT_EXCHANGE:
							inletBt[i][j][k] = heat_exchange;
							break;
						case FLOW_RATE:
							inletBt[i][j][k] = flow_rate;
							break;
					}
				}
			}
		}

		heating = getString(R.string.heating);
		cooling = getString(R.string.cooling);
		heatcons = getString(R.string.heatcons);
		heatprod = getString(R.string.heatprod);

		// Widget lookups. Each id used here must exist in fragment_transf, or findViewById returns
		// null and the later calls on that field throw.
		calculate_transf = v.findViewById(R.id.calculate_transf);

		imageEnter2_transf = v.findViewById(R.id.imageEnter2_transf);
		imageEnter3_transf = v.findViewById(R.id.imageEnter3_transf);

		choix1_transf = v.findViewById(R.id.choix1_transf);
		// liste_choix1_transf lists the transformation types. Its positions 0, 1 and 2 select the
		// rows of inletA and the branches of calculate_transf.
		liste_choix1_transf = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix1_transf,R.layout.spinnertext);
		liste_choix1_transf.setDropDownViewResource(R.layout.spinnertext_list);
		choix1_transf.setAdapter(liste_choix1_transf);

		choix2_PM = v.findViewById(R.id.choix2_PM);
		// liste_choix_PM and liste_choix_Set are built here, but are put on choix2_PM and
		// choix3_PM only further down, once the restored quantities are known.
		liste_choix_PM = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix_PM,R.layout.spinnertext);
		liste_choix_PM.setDropDownViewResource(R.layout.spinnertext_list);

		liste_choix_Set = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix_Set,R.layout.spinnertext);
		liste_choix_Set.setDropDownViewResource(R.layout.spinnertext_list);

		choix2_transf = v.findViewById(R.id.choix2_transf);
		// One adapter per type, kept as fields so setModifChoix1_transf can swap them without
		// rebuilding.
		liste_choix2_transf1 = new ArrayAdapter<>(getActivity(),R.layout.spinnertext,inletAt[0]);
		liste_choix2_transf1.setDropDownViewResource(R.layout.spinnertext_list);
		liste_choix2_transf2 = new ArrayAdapter<>(getActivity(),R.layout.spinnertext,inletAt[1]);
		liste_choix2_transf2.setDropDownViewResource(R.layout.spinnertext_list);
		liste_choix2_transf3 = new ArrayAdapter<>(getActivity(),R.layout.spinnertext,inletAt[2]);
		liste_choix2_transf3.setDropDownViewResource(R.layout.spinnertext_list);
		// Start-up default. The adapter for the restored type replaces it further down.
		choix2_transf.setAdapter(liste_choix2_transf1);

		TextBy2 = v.findViewById(R.id.by2);
		by = getString(R.string.by);
		to = getString(R.string.to);
		valeurEnter2_transf = v.findViewById(R.id.valeurEnter2_transf);
		unite_entree2_transf = v.findViewById(R.id.unite_entree2_transf);
		// unite_entree2_transf and unite_entree3_transf get a provisional unit list here. The
		// switches on the restored quantities put the right lists on them.
		unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_temperature);

		choix3_PM = v.findViewById(R.id.choix3_PM);

		choix3_transf = v.findViewById(R.id.choix3_transf);

		TextBy3 = v.findViewById(R.id.by3);
		valeurEnter3_transf = v.findViewById(R.id.valeurEnter3_transf);
		unite_entree3_transf = v.findViewById(R.id.unite_entree3_transf);
		unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Flow);

		choix_NonIdeal_transf = v.findViewById(R.id.choix_NonIdeal_transf);
		liste_choix_NonIdeal1 = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix_NonIdeal1,R.layout.spinnertext);
		liste_choix_NonIdeal1.setDropDownViewResource(R.layout.spinnertext_list);
		liste_choix_NonIdeal2 = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix_NonIdeal2,R.layout.spinnertext);
		liste_choix_NonIdeal2.setDropDownViewResource(R.layout.spinnertext_list);
		liste_choix_NonIdeal3 = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix_NonIdeal3,R.layout.spinnertext);
		liste_choix_NonIdeal3.setDropDownViewResource(R.layout.spinnertext_list);
		// Also provisional: the switch on the restored type replaces this list.
		choix_NonIdeal_transf.setAdapter(liste_choix_NonIdeal1);

		volumeDensity = v.findViewById(R.id.volumeDensity);
		// volumeDensity's list is local, built from density_volume with its own layouts. Position
		// 0 puts the volume list on unite_volume, and any other position puts the density list.
		ArrayAdapter liste_choix_VolDensity = ArrayAdapter.createFromResource(mContext,R.array.density_volume,R.layout.spinnertext2);
		liste_choix_VolDensity.setDropDownViewResource(R.layout.spinnertext_list2);
		volumeDensity.setAdapter(liste_choix_VolDensity);

		valeurNonIdeal_transf = v.findViewById(R.id.valeurNonIdeal_transf);
		unite_NonIdeal_transf = v.findViewById(R.id.unite_NonIdeal_transf);
		// The non-ideal unit spinner starts on the pressure list. modifChoixNonIdeal_transf loads
		// the list for the current type and kind when the non-ideal choice reports a selection.
		unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);

		texteSortie = v.findViewById(R.id.texteSortie);
		valeurSortie = v.findViewById(R.id.valeurSortie);
		unite_sortie_transf = v.findViewById(R.id.unite_sortie_transf);
		// Heat output unit. calculate_transf copies its selection into unit_Pu for types 0 and 2.
		unite_sortie_transf.setAdapter(SteamPropertyActivity.liste_unite_Puissance);

		unite_State2 = v.findViewById(R.id.unite_State2);
		unite_State2.setAdapter(SteamPropertyActivity.liste_unite_temperature);

		unite_temperature = v.findViewById(R.id.unite_temperature);
		unite_temperature.setAdapter(SteamPropertyActivity.liste_unite_temperature);
		unite_pressure = v.findViewById(R.id.unite_Pressure);
		unite_pressure.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
		unite_flow = v.findViewById(R.id.unite_flow);
		unite_flow.setAdapter(SteamPropertyActivity.liste_unite_Flow);
		unite_LiqFlow = v.findViewById(R.id.unite_LiqFlow);
		unite_LiqFlow.setAdapter(SteamPropertyActivity.liste_unite_Flow);
		unite_VapFlow = v.findViewById(R.id.unite_VapFlow);
		unite_VapFlow.setAdapter(SteamPropertyActivity.liste_unite_Flow);
		unite_enthalpy = v.findViewById(R.id.unite_Enthalpy);
		unite_enthalpy.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
		unite_LiqEnthalpy = v.findViewById(R.id.unite_LiqEnthalpy);
		unite_LiqEnthalpy.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
		unite_VapEnthalpy = v.findViewById(R.id.unite_VapEnthalpy);
		unite_VapEnthalpy.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
		unite_entropy = v.findViewById(R.id.unite_Entropy);
		unite_entropy.setAdapter(SteamPropertyActivity.liste_unite_Entropy);
		unite_LiqEntropy = v.findViewById(R.id.unite_LiqEntropy);
		unite_LiqEntropy.setAdapter(SteamPropertyActivity.liste_unite_Entropy);
		unite_VapEntropy = v.findViewById(R.id.unite_VapEntropy);
		unite_VapEntropy.setAdapter(SteamPropertyActivity.liste_unite_Entropy);
		unite_quality = v.findViewById(R.id.unite_Quality);
		unite_quality.setAdapter(SteamPropertyActivity.liste_unite_Quality);
		unite_Cp = v.findViewById(R.id.unite_Cp);
		unite_Cp.setAdapter(SteamPropertyActivity.liste_unite_Cp);
		unite_Cv = v.findViewById(R.id.unite_Cv);
		unite_Cv.setAdapter(SteamPropertyActivity.liste_unite_Cv);
		unite_Visco = v.findViewById(R.id.unite_Visco);
		unite_Visco.setAdapter(SteamPropertyActivity.liste_unite_Visco);
		unite_Gamma = v.findViewById(R.id.unite_Gamma);
		unite_Gamma.setAdapter(SteamPropertyActivity.liste_unite_Gamma);
		unite_Compressibility = v.findViewById(R.id.unite_Compressibility);
		unite_Compressibility.setAdapter(SteamPropertyActivity.liste_unite_Compressibility);
		unite_EnthalpVapor = v.findViewById(R.id.unite_EnthalpVapor);
		unite_EnthalpVapor.setAdapter(SteamPropertyActivity.liste_unite_EnthalpVapor);
		unite_LiqCp = v.findViewById(R.id.unite_LiqCp);
		unite_LiqCp.setAdapter(SteamPropertyActivity.liste_unite_Cp);
		unite_VapCp = v.findViewById(R.id.unite_VapCp);
		unite_VapCp.setAdapter(SteamPropertyActivity.liste_unite_Cp);
		unite_LiqCv = v.findViewById(R.id.unite_LiqCv);
		unite_LiqCv.setAdapter(SteamPropertyActivity.liste_unite_Cv);
		unite_VapCv = v.findViewById(R.id.unite_VapCv);
		unite_VapCv.setAdapter(SteamPropertyActivity.liste_unite_Cv);
		unite_LiqVisco = v.findViewById(R.id.unite_LiqVisco);
		unite_LiqVisco.setAdapter(SteamPropertyActivity.liste_unite_Visco);
		unite_VapVisco = v.findViewById(R.id.unite_VapVisco);
		unite_VapVisco.setAdapter(SteamPropertyActivity.liste_unite_Visco);
		unite_LiqGamma = v.findViewById(R.id.unite_LiqGamma);
		unite_LiqGamma.setAdapter(SteamPropertyActivity.liste_unite_Gamma);
		unite_VapGamma = v.findViewById(R.id.unite_VapGamma);
		unite_VapGamma.setAdapter(SteamPropertyActivity.liste_unite_Gamma);
		unite_VapCompressibility = v.findViewById(R.id.unite_VapCompressibility);
		unite_VapCompressibility.setAdapter(SteamPropertyActivity.liste_unite_Compressibility);
		unite_volume = v.findViewById(R.id.unite_Volume);
		unite_volume.setAdapter(SteamPropertyActivity.liste_unite_Volume);
		unite_LiqVolume = v.findViewById(R.id.unite_LiqVolume);
		unite_LiqVolume.setAdapter(SteamPropertyActivity.liste_unite_Volume);
		unite_VapVolume = v.findViewById(R.id.unite_VapVolume);
		unite_VapVolume.setAdapter(SteamPropertyActivity.liste_unite_Volume);
		unite_IntEnergy = v.findViewById(R.id.unite_IntEnergy);
		unite_IntEnergy.setAdapter(SteamPropertyActivity.liste_unite_IntEnergy);
		unite_LiqIntEnergy = v.findViewById(R.id.unite_LiqIntEnergy);
		unite_LiqIntEnergy.setAdapter(SteamPropertyActivity.liste_unite_IntEnergy);
		unite_VapIntEnergy = v.findViewById(R.id.unite_VapIntEnergy);
		unite_VapIntEnergy.setAdapter(SteamPropertyActivity.liste_unite_IntEnergy);

		valeurTemperature = v.findViewById(R.id.valeurTemperature);
		valeurPressure = v.findViewById(R.id.valeurPressure);
		valeurFlow = v.findViewById(R.id.valeurFlow);
		valeurLiqFlow = v.findViewById(R.id.valeurLiqFlow);
		valeurVapFlow = v.findViewById(R.id.valeurVapFlow);
		valeurEnthalpy = v.findViewById(R.id.valeurEnthalpy);
		valeurLiqEnthalpy = v.findViewById(R.id.valeurLiqEnthalpy);
		valeurVapEnthalpy = v.findViewById(R.id.valeurVapEnthalpy);
		valeurEntropy = v.findViewById(R.id.valeurEntropy);
		valeurLiqEntropy = v.findViewById(R.id.valeurLiqEntropy);
		valeurVapEntropy = v.findViewById(R.id.valeurVapEntropy);
		valeurQuality = v.findViewById(R.id.valeurQuality);
		valeurCp = v.findViewById(R.id.valeurCp);
		valeurCv = v.findViewById(R.id.valeurCv);
		valeurVisco = v.findViewById(R.id.valeurVisco);
		valeurGamma = v.findViewById(R.id.valeurGamma);
		valeurCompressibility = v.findViewById(R.id.valeurCompressibility);
		valeurEnthalpVapor = v.findViewById(R.id.valeurEnthalpVapor);
		valeurLiqCp = v.findViewById(R.id.valeurLiqCp);
		valeurVapCp = v.findViewById(R.id.valeurVapCp);
		valeurLiqCv = v.findViewById(R.id.valeurLiqCv);
		valeurVapCv = v.findViewById(R.id.valeurVapCv);
		valeurLiqVisco = v.findViewById(R.id.valeurLiqVisco);
		valeurVapVisco = v.findViewById(R.id.valeurVapVisco);
		valeurLiqGamma = v.findViewById(R.id.valeurLiqGamma);
		valeurVapGamma = v.findViewById(R.id.valeurVapGamma);
		valeurVapCompressibility = v.findViewById(R.id.valeurVapCompressibility);
		valeurVolume = v.findViewById(R.id.valeurVolume);
		valeurLiqVolume = v.findViewById(R.id.valeurLiqVolume);
		valeurVapVolume = v.findViewById(R.id.valeurVapVolume);
		valeurIntEnergy = v.findViewById(R.id.valeurIntEnergy);
		valeurLiqIntEnergy = v.findViewById(R.id.valeurLiqIntEnergy);
		valeurVapIntEnergy = v.findViewById(R.id.valeurVapIntEnergy);
		valeurState = v.findViewById(R.id.valeurState);

		// The warning markers start hidden. calculate_transf shows one next to an entry it could
		// not use, and erase hides both again at the start of the next run.
		imageEnter2_transf.setVisibility(View.INVISIBLE);
		imageEnter3_transf.setVisibility(View.INVISIBLE);

		ligneTrait2 = v.findViewById(R.id.ligneTrait2);
		texteLiqCompo = v.findViewById(R.id.texteLiqCompo);
		tableLiqCompo = v.findViewById(R.id.tableLiqCompo);
		ligneTrait3 = v.findViewById(R.id.ligneTrait3);
		texteVapCompo = v.findViewById(R.id.texteVapCompo);
		tableVapCompo = v.findViewById(R.id.tableVapCompo);

		ligneCpT = v.findViewById(R.id.ligneCpT);
		ligneCp = v.findViewById(R.id.ligneCp);
		ligneCvT = v.findViewById(R.id.ligneCvT);
		ligneCv = v.findViewById(R.id.ligneCv);
		ligneViscoT = v.findViewById(R.id.ligneViscoT);
		ligneVisco = v.findViewById(R.id.ligneVisco);
		ligneGammaT = v.findViewById(R.id.ligneGammaT);
		ligneGamma = v.findViewById(R.id.ligneGamma);
		ligneCompressibilityT = v.findViewById(R.id.ligneCompressibilityT);
		ligneCompressibility = v.findViewById(R.id.ligneCompressibility);
		ligneEnthalpVaporT = v.findViewById(R.id.ligneEnthalpVaporT);
		ligneEnthalpVapor = v.findViewById(R.id.ligneEnthalpVapor);
		ligneSortieT = v.findViewById(R.id.ligneSortieT);
		ligneSortie = v.findViewById(R.id.ligneSortie);
		ligneFlowT = v.findViewById(R.id.ligneFlowT);
		ligneFlow = v.findViewById(R.id.ligneFlow);
		ligneLiqFlowT = v.findViewById(R.id.ligneLiqFlowT);
		ligneLiqFlow = v.findViewById(R.id.ligneLiqFlow);
		ligneVapFlowT = v.findViewById(R.id.ligneVapFlowT);
		ligneVapFlow = v.findViewById(R.id.ligneVapFlow);
		ligne_NonIdeal_transf = v.findViewById(R.id.ligne_NonIdeal_transf);

		ligneState2T = v.findViewById(R.id.ligneState2T);
		ligneState2 = v.findViewById(R.id.ligneState2);
		texteState2 = v.findViewById(R.id.texteState2);
		valeurState2 = v.findViewById(R.id.valeurState2);

		// State and message strings are loaded here because getString needs the fragment attached.
		// calculate_transf stores the state names in State and Statemaster, and write shows them.
		StateR5 = getString(R.string.StateR5);
		StateR4 = getString(R.string.StateR4);
		StateR3 = getString(R.string.StateR3);
		StateR2 = getString(R.string.StateR2);
		StateR1 = getString(R.string.StateR1);
		Error = getString(R.string.Error);
		StateSuper = getString(R.string.StateSuper);
		StateSub = getString(R.string.StateSub);
		ImpTPonly = getString(R.string.ImpTPonly);
		alert_qualite_titre_transf = getString(R.string.alert_qualite_titre_transf);
		alert_qualite_text = getString(R.string.alert_qualite_text);
		alert_qualite_keep = getString(R.string.alert_qualite_keep);
		alert_qualite_change = getString(R.string.alert_qualite_change);

		// Preferences keys starting with transf_ belong to this screen. The unite_Out_ and
		// unite_In_ keys are read only as fallbacks.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// These locals reuse the names of the spinner fields. For the rest of this method the bare
		// names are the restored positions, and this. reaches the spinners, as in
		// this.choix2_transf.setAdapter.
		int choix1_transf = sharedPreferences.getInt("transf_pos1", 0);
		// The mode positions default to 1 on first launch, the position macro_modifPM_transf
		// treats as an amount added to the inlet value. The entries below default to 1 as well.
		int choix2_PM = sharedPreferences.getInt("transf_PM2", 1);
		int choix2_transf = sharedPreferences.getInt("transf_pos2", 0);
		int choix3_PM = sharedPreferences.getInt("transf_PM3",1);
		int choix3_transf = sharedPreferences.getInt("transf_pos3",0);

		// The entry is stored as a float. Going through Float.toString keeps its short decimal
		// form: 0.1f becomes 0.1, not the 0.10000000149011612 that a direct widening to double
		// would give.
		Double valeurEnter2 = Double.parseDouble(Float.toString(sharedPreferences.getFloat("transf_value2",1)));
		Double valeurEnter3 = Double.parseDouble(Float.toString(sharedPreferences.getFloat("transf_value3",1)));
		// Each output unit is looked up first under this screen's transf_ key, then under a
		// general unite_Out_ key, then as a literal default, so a unit saved here takes precedence
		// over the general key.
		String unit_temperature_default = sharedPreferences.getString("unite_Out_temperature", "°C");
		String unit_temperature = sharedPreferences.getString("transf_unit_Out_T", unit_temperature_default);
		String unit_pressure_default = sharedPreferences.getString("unite_Out_pressure", "bar (a)");
		String unit_pressure = sharedPreferences.getString("transf_unit_Out_P", unit_pressure_default);
		// The flow units have no general key, only a literal default.
		String unit_Out_F_default = "kg/s";
		String unit_Out_F = sharedPreferences.getString("transf_unit_Out_F", unit_Out_F_default);
		String unit_Out_Fliq_default = "kg/s";
		String unit_Out_Fliq = sharedPreferences.getString("transf_unit_Out_Fliq", unit_Out_Fliq_default);
		String unit_Out_Fvap_default = "kg/s";
		String unit_Out_Fvap = sharedPreferences.getString("transf_unit_Out_Fvap", unit_Out_Fvap_default);
		String unit_enthalpy_default = sharedPreferences.getString("unite_Out_enthalpy", "kJ/kg");
		String unit_enthalpy = sharedPreferences.getString("transf_unit_Out_H", unit_enthalpy_default);
		String unit_enthalpyLiq_default = sharedPreferences.getString("unite_Out_enthalpyLiq","kJ/kg");
		String unit_enthalpyLiq = sharedPreferences.getString("transf_unit_Out_Hliq", unit_enthalpyLiq_default);
		String unit_enthalpyVap_default = sharedPreferences.getString("unite_Out_enthalpyVap","kJ/kg");
		String unit_enthalpyVap = sharedPreferences.getString("transf_unit_Out_Hvap", unit_enthalpyVap_default);
		String unit_entropy_default = sharedPreferences.getString("unite_Out_entropy", "kJ/kg/K");
		String unit_entropy = sharedPreferences.getString("transf_unit_Out_S", unit_entropy_default);
		String unit_entropyLiq_default = sharedPreferences.getString("unite_Out_entropyLiq", "kJ/kg/K");
		String unit_entropyLiq = sharedPreferences.getString("transf_unit_Out_Sliq", unit_entropyLiq_default);
		String unit_entropyVap_default = sharedPreferences.getString("unite_Out_entropyVap", "kJ/kg/K");
		String unit_entropyVap = sharedPreferences.getString("transf_unit_Out_Svap", unit_entropyVap_default);
		String unit_quality_default = sharedPreferences.getString("unite_Out_quality", "%");
		String unit_quality = sharedPreferences.getString("transf_unit_Out_Q",unit_quality_default);
		String unit_Cp_default = sharedPreferences.getString("unite_Out_Cp", "kJ/kg/K");
		String unit_Cp = sharedPreferences.getString("transf_unit_Out_Cp", unit_Cp_default);
		String unit_CpLiq_default = sharedPreferences.getString("unite_Out_CpLiq", "kJ/kg/K");
		String unit_CpLiq = sharedPreferences.getString("transf_unit_Out_Cpliq", unit_CpLiq_default);
		String unit_CpVap_default = sharedPreferences.getString("unite_Out_CpVap", "kJ/kg/K");
		String unit_CpVap = sharedPreferences.getString("transf_unit_Out_Cpvap", unit_CpVap_default);
		String unit_Cv_default = sharedPreferences.getString("unite_Out_Cv", "kJ/kg/K");
		String unit_Cv = sharedPreferences.getString("transf_unit_Out_Cv", unit_Cv_default);
		String unit_CvLiq_default = sharedPreferences.getString("unite_Out_CvLiq", "kJ/kg/K");
		String unit_CvLiq = sharedPreferences.getString("transf_unit_Out_Cvliq", unit_CvLiq_default);
		String unit_CvVap_default = sharedPreferences.getString("unite_Out_CvVap", "kJ/kg/K");
		String unit_CvVap = sharedPreferences.getString("transf_unit_Out_Cvvap", unit_CvVap_default);
		String unit_Visco_default = sharedPreferences.getString("unite_Out_Visco","cP");
		String unit_Visco = sharedPreferences.getString("transf_unit_Out_Visco", unit_Visco_default);
		String unit_ViscoLiq_default = sharedPreferences.getString("unite_Out_ViscoLiq","cP");
		String unit_ViscoLiq = sharedPreferences.getString("transf_unit_Out_Viscoliq", unit_ViscoLiq_default);
		String unit_ViscoVap_default = sharedPreferences.getString("unite_Out_ViscoVap","cP");
		String unit_ViscoVap = sharedPreferences.getString("transf_unit_Out_Viscovap", unit_ViscoVap_default);
		String unit_Gamma_default = sharedPreferences.getString("unite_Out_Gamma","-");
		String unit_Gamma = sharedPreferences.getString("transf_unit_Out_Gamma", unit_Gamma_default);
		String unit_GammaLiq_default = sharedPreferences.getString("unite_Out_GammaLiq","-");
		String unit_GammaLiq = sharedPreferences.getString("transf_unit_Out_Gammaliq", unit_GammaLiq_default);
		String unit_GammaVap_default = sharedPreferences.getString("unite_Out_GammaVap","-");
		String unit_GammaVap = sharedPreferences.getString("transf_unit_Out_Gammavap", unit_GammaVap_default);
		String unit_Compressibility_default = sharedPreferences.getString("unite_Out_Compressibility", "-");
		String unit_Compressibility = sharedPreferences.getString("transf_unit_Out_Compressibility", unit_Compressibility_default);
		String unit_CompressibilityVap_default = sharedPreferences.getString("unite_Out_CompressibilityVap", "-");
		String unit_CompressibilityVap = sharedPreferences.getString("transf_unit_Out_Compressibilityvap", unit_CompressibilityVap_default);
		String unit_volume_default = sharedPreferences.getString("unite_Out_volume","m3/kg");
		String unit_volume = sharedPreferences.getString("transf_unit_Out_V", unit_volume_default);
		String unit_volumeLiq_default = sharedPreferences.getString("unite_Out_volumeLiq", "m3/kg");
		String unit_volumeLiq = sharedPreferences.getString("transf_unit_Out_Vliq", unit_volumeLiq_default);
		String unit_volumeVap_default = sharedPreferences.getString("unite_Out_volumeVap", "m3/kg");
		String unit_volumeVap = sharedPreferences.getString("transf_unit_Out_Vvap",unit_volumeVap_default);
		String unit_IntEnergy_default = sharedPreferences.getString("unite_Out_IntEnergy","kJ/kg");
		String unit_IntEnergy = sharedPreferences.getString("transf_unit_Out_U", unit_IntEnergy_default);
		String unit_IntEnergyLiq_default = sharedPreferences.getString("unite_Out_IntEnergyLiq","kJ/kg");
		String unit_IntEnergyLiq = sharedPreferences.getString("transf_unit_Out_Uliq", unit_IntEnergyLiq_default);
		String unit_IntEnergyVap_default = sharedPreferences.getString("unite_Out_IntEnergyVap","kJ/kg");
		String unit_IntEnergyVap = sharedPreferences.getString("transf_unit_Out_Uvap", unit_IntEnergyVap_default);
		String unit_State2_default = sharedPreferences.getString("unite_Out_State2","°C");
		String unit_State2 = sharedPreferences.getString("transf_unit_Out_State2",unit_State2_default);

		// The latent heat unit falls back to the general enthalpy key, unite_Out_enthalpy, not to
		// a key of its own.
		String unit_EnthalpVapor_default = sharedPreferences.getString("unite_Out_enthalpy", "kJ/kg");
		String unit_EnthalpVapor = sharedPreferences.getString("transf_unit_Out_EnthalpVapor",unit_EnthalpVapor_default);

		// Input units use the same two-level lookup, with the transf_unit_In_ keys first and the
		// unite_In_ keys as fallback. Flow and power units have literal defaults only.
		String unite_In_temperature_default = sharedPreferences.getString("unite_In_temperature", "°C");
		String unite_In_temperature = sharedPreferences.getString("transf_unit_In_T", unite_In_temperature_default);
		String unite_In_pressure_default = sharedPreferences.getString("unite_In_pressure", "bar (a)");
		String unite_In_pressure = sharedPreferences.getString("transf_unit_In_P", unite_In_pressure_default);
		String unite_In_enthalpy_default = sharedPreferences.getString("unite_In_enthalpy", "kJ/kg");
		String unite_In_enthalpy = sharedPreferences.getString("transf_unit_In_H",unite_In_enthalpy_default);
		String unite_In_entropy_default = sharedPreferences.getString("unite_In_entropy","kJ/kg/K");
		String unite_In_entropy = sharedPreferences.getString("transf_unit_In_S", unite_In_entropy_default);
		String unite_In_quality_default = sharedPreferences.getString("unite_In_quality", "%");
		String unite_In_quality = sharedPreferences.getString("transf_unit_In_Q", unite_In_quality_default);
		String unite_In_volume_default = sharedPreferences.getString("unite_In_volume","m3/kg");
		String unite_In_volume = sharedPreferences.getString("transf_unit_In_V", unite_In_volume_default);

		String unite_newIn_F_default = "kg/s";
		String unite_newIn_F = sharedPreferences.getString("transf_unit_In_F",unite_newIn_F_default);
		String unite_newIn_Pu_default = "kW";
		String unite_newIn_Pu = sharedPreferences.getString("transf_unit_In_Pu",unite_newIn_Pu_default);

		// Copies to the fields that the listeners and calculate_transf use. this. is needed where
		// a local has the same name as the field, as for unit_Out_F.
		unit_Out_T = unit_temperature;
		unit_Out_P = unit_pressure;
		this.unit_Out_F = unit_Out_F;
		this.unit_Out_Fliq = unit_Out_Fliq;
		this.unit_Out_Fvap = unit_Out_Fvap;
		unit_Out_H = unit_enthalpy;
		unit_Out_Hliq = unit_enthalpyLiq;
		unit_Out_Hvap = unit_enthalpyVap;
		unit_Out_S = unit_entropy;
		unit_Out_Sliq = unit_entropyLiq;
		unit_Out_Svap = unit_entropyVap;
		unit_Out_Q = unit_quality;
		unit_Out_Cp = unit_Cp;
		unit_Out_Cpliq = unit_CpLiq;
		unit_Out_Cpvap = unit_CpVap;
		unit_Out_Cv = unit_Cv;
		unit_Out_Cvliq = unit_CvLiq;
		unit_Out_Cvvap = unit_CvVap;
		unit_Out_Visco = unit_Visco;
		unit_Out_Viscoliq = unit_ViscoLiq;
		unit_Out_Viscovap = unit_ViscoVap;
		unit_Out_Gamma = unit_Gamma;
		unit_Out_Gammaliq = unit_GammaLiq;
		unit_Out_Gammavap = unit_GammaVap;
		unit_Out_Compressibility = unit_Compressibility;
		unit_Out_Compressibilityvap = unit_CompressibilityVap;
		unit_Out_EnthalpVapor = unit_EnthalpVapor;
		unit_Out_V = unit_volume;
		unit_Out_Vliq = unit_volumeLiq;
		unit_Out_Vvap = unit_volumeVap;
		unit_Out_U = unit_IntEnergy;
		unit_Out_Uliq = unit_IntEnergyLiq;
		unit_Out_Uvap = unit_IntEnergyVap;
		unit_Out_State2 = unit_State2;

		unit_In_T = unite_In_temperature;
		unit_In_P = unite_In_pressure;
		unit_In_H = unite_In_enthalpy;
		unit_In_S = unite_In_entropy;
		unit_In_Q = unite_In_quality;
		unit_In_V = unite_In_volume;
		unit_In_F = unite_newIn_F;
		unit_In_Pu = unite_newIn_Pu;

		// The output spinners show the restored units; one no longer offered falls back to the first.
		Spinner[] sorties = {unite_temperature, unite_pressure, unite_flow, unite_LiqFlow, unite_VapFlow, unite_enthalpy,
				unite_LiqEnthalpy, unite_VapEnthalpy, unite_entropy, unite_LiqEntropy, unite_VapEntropy, unite_quality,
				unite_Cp, unite_LiqCp, unite_VapCp, unite_Cv, unite_LiqCv, unite_VapCv, unite_Visco, unite_LiqVisco,
				unite_VapVisco, unite_Gamma, unite_LiqGamma, unite_VapGamma, unite_Compressibility, unite_VapCompressibility,
				unite_volume, unite_LiqVolume, unite_VapVolume, unite_IntEnergy, unite_LiqIntEnergy, unite_VapIntEnergy,
				unite_State2, unite_EnthalpVapor};
		// unites must list the units in the same order as sorties, pair by pair. Index 2 pairs
		// unite_flow with unit_Out_F, and the last index pairs unite_EnthalpVapor with
		// unit_Out_EnthalpVapor.
		String[] unites = {unit_Out_T, unit_Out_P, unit_Out_F, unit_Out_Fliq, unit_Out_Fvap, unit_Out_H, unit_Out_Hliq,
				unit_Out_Hvap, unit_Out_S, unit_Out_Sliq, unit_Out_Svap, unit_Out_Q, unit_Out_Cp, unit_Out_Cpliq, unit_Out_Cpvap,
				unit_Out_Cv, unit_Out_Cvliq, unit_Out_Cvvap, unit_Out_Visco, unit_Out_Viscoliq, unit_Out_Viscovap, unit_Out_Gamma,
				unit_Out_Gammaliq, unit_Out_Gammavap, unit_Out_Compressibility, unit_Out_Compressibilityvap, unit_Out_V,
				unit_Out_Vliq, unit_Out_Vvap, unit_Out_U, unit_Out_Uliq, unit_Out_Uvap, unit_Out_State2, unit_Out_EnthalpVapor};
		for (int i = 0; i < sorties.length; i++) {
			// getPosition gives -1 for a unit that is not in the list. The cast relies on the
			// adapters set above being ArrayAdapters.
			sorties[i].setSelection(Math.max(0, ((ArrayAdapter<CharSequence>) sorties[i].getAdapter()).getPosition(unites[i])));
		}

		//Non-ideal choices for the saved transformation type
		switch(choix1_transf) {
			// Switches on the restored int, not on the spinner, which has not yet been moved to
			// that position.
			case 0:
				choix_NonIdeal_transf.setAdapter(liste_choix_NonIdeal1);
				break;
			case 1:
				choix_NonIdeal_transf.setAdapter(liste_choix_NonIdeal2);
				break;
			case 2:
				choix_NonIdeal_transf.setAdapter(liste_choix_NonIdeal3);
				break;
		}

		//Second input: choices, unit list and +/- or set list
		ArrayAdapter liste_choix_Case2_3;
		// The second-input list is rebuilt for the restored type, so the restored second position
		// indexes the same array as inletA[choix1_transf].
		liste_choix_Case2_3 = new ArrayAdapter<>(mContext, R.layout.spinnertext, inletAt[choix1_transf]);
		liste_choix_Case2_3.setDropDownViewResource(R.layout.spinnertext_list);
		this.choix2_transf.setAdapter(liste_choix_Case2_3);

		int unitInput2 = 0;
		// Picks the unit list and mode list for the restored second quantity, with liste_choix_Set
		// for heat and flow. unitInput2 keeps the position of the remembered input unit and is
		// applied after the selections below.
		switch (inletA[choix1_transf][choix2_transf]){
			case TEMPERATURE:
				unitInput2 = SteamPropertyActivity.liste_unite_temperature.getPosition(unit_In_T);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_temperature);
				this.choix2_PM.setAdapter(liste_choix_PM);
				break;
			case PRESSURE:
				unitInput2 = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
				this.choix2_PM.setAdapter(liste_choix_PM);
				break;
			case ENTHALPY:
				unitInput2 = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_In_H);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
				this.choix2_PM.setAdapter(liste_choix_PM);
				break;
			case QUALITY:
				unitInput2 = SteamPropertyActivity.liste_unite_Quality.getPosition(unit_In_Q);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Quality);
				this.choix2_PM.setAdapter(liste_choix_PM);
				break;
			case HEAT_EXCHANGE:
				unitInput2 = SteamPropertyActivity.liste_unite_Puissance.getPosition(unit_In_Pu);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Puissance);
				this.choix2_PM.setAdapter(liste_choix_Set);
				break;
			case FLOW_RATE:
				unitInput2 = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_In_F);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Flow);
				this.choix2_PM.setAdapter(liste_choix_Set);
				break;
		}

		//Third input: choices, unit list and +/- or set list
		ArrayAdapter liste_choix_Case2_2;
		// Same set-up for the third input, using the labels of inletBt[restored type][restored
		// second choice].
		liste_choix_Case2_2 = new ArrayAdapter<>(mContext, R.layout.spinnertext, inletBt[choix1_transf][choix2_transf]);
		liste_choix_Case2_2.setDropDownViewResource(R.layout.spinnertext_list);
		this.choix3_transf.setAdapter(liste_choix_Case2_2);

		int unitInput3 = 0;
		switch (inletB[choix1_transf][choix2_transf][choix3_transf]){
			case TEMPERATURE:
				unitInput3 = SteamPropertyActivity.liste_unite_temperature.getPosition(unit_In_T);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_temperature);
				this.choix3_PM.setAdapter(liste_choix_Set);
				break;
			case PRESSURE:
				unitInput3 = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
				this.choix3_PM.setAdapter(liste_choix_PM);
				break;
			case ENTHALPY:
				unitInput3 = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_In_H);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
				this.choix3_PM.setAdapter(liste_choix_PM);
				break;
			case QUALITY:
				unitInput3 = SteamPropertyActivity.liste_unite_Quality.getPosition(unit_In_Q);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Quality);
				this.choix3_PM.setAdapter(liste_choix_PM);
				break;
			case HEAT_EXCHANGE:
				unitInput3 = SteamPropertyActivity.liste_unite_Puissance.getPosition(unit_In_Pu);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Puissance);
				this.choix3_PM.setAdapter(liste_choix_Set);
				break;
			case FLOW_RATE:
				unitInput3 = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_In_F);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Flow);
				this.choix3_PM.setAdapter(liste_choix_Set);
				break;
		}

		//Setting the spinners to the correct position
		this.choix1_transf.setSelection(choix1_transf,true);

		// A saved mode can point past the end of the list now in use, for example a saved 2 when
		// the list has two items. It is then reset to 0.
		if (choix2_PM > (this.choix2_PM.getAdapter().getCount()-1)) {
			choix2_PM = 0;
		}
		this.choix2_PM.setSelection(choix2_PM,true);
		this.choix2_transf.setSelection(choix2_transf,true);

		// Same check for the third mode, whose list was also chosen by the restored quantity.
		if (choix3_PM > (this.choix3_PM.getAdapter().getCount()-1)) {
			choix3_PM = 0;
		}
		this.choix3_PM.setSelection(choix3_PM,true);
		this.choix3_transf.setSelection(choix3_transf,true);
		// The units go after the quantities, so the positions computed above refer to the adapters
		// now on these spinners.
		unite_entree2_transf.setSelection(unitInput2,true);
		unite_entree3_transf.setSelection(unitInput3,true);
		// The entries are restored as the raw values that calculate_transf saved, read in the
		// restored unit and mode, not recomputed from the last result.
		valeurEnter2_transf.setText(""+valeurEnter2, true);
		valeurEnter3_transf.setText(""+valeurEnter3, true);

		// Starting points for later unit conversions, matching what is shown now.
		unit2_transf = unite_entree2_transf.getSelectedItem().toString();
		unit3_transf = unite_entree3_transf.getSelectedItem().toString();
		// The mode positions after the check, so the first mode change converts from the mode
		// really shown.
		Choix2PM_transf = choix2_PM;
		Choix3PM_transf = choix3_PM;

		// Recomputes the saved case, which also redraws the table, before any listener is
		// attached.
		calculate_transf();

		// A tap on a result value shows it in the chosen unit with more digits.
		calculate_transf.setOnClickListener(Calculate_transf);
		valeurSortie.setOnClickListener(clickValeurSortie);
		valeurTemperature.setOnClickListener(clickValeurTemperature);
		valeurPressure.setOnClickListener(clickValeurPressure);
		valeurFlow.setOnClickListener(clickValeurFlow);
		valeurLiqFlow.setOnClickListener(clickValeurLiqFlow);
		valeurVapFlow.setOnClickListener(clickValeurVapFlow);
		valeurEnthalpy.setOnClickListener(clickValeurEnthalpy);
		valeurLiqEnthalpy.setOnClickListener(clickValeurLiqEnthalpy);
		valeurVapEnthalpy.setOnClickListener(clickValeurVapEnthalpy);
		valeurEntropy.setOnClickListener(clickValeurEntropy);
		valeurLiqEntropy.setOnClickListener(clickValeurLiqEntropy);
		valeurVapEntropy.setOnClickListener(clickValeurVapEntropy);
		valeurQuality.setOnClickListener(clickValeurQuality);
		valeurCp.setOnClickListener(clickValeurCp);
		valeurCv.setOnClickListener(clickValeurCv);
		valeurVisco.setOnClickListener(clickValeurVisco);
		valeurGamma.setOnClickListener(clickValeurGamma);
		valeurCompressibility.setOnClickListener(clickValeurCompressibility);
		valeurEnthalpVapor.setOnClickListener(clickValeurEnthalpVapor);
		valeurLiqCp.setOnClickListener(clickValeurLiqCp);
		valeurVapCp.setOnClickListener(clickValeurVapCp);
		valeurLiqCv.setOnClickListener(clickValeurLiqCv);
		valeurVapCv.setOnClickListener(clickValeurVapCv);
		valeurLiqVisco.setOnClickListener(clickValeurLiqVisco);
		valeurVapVisco.setOnClickListener(clickValeurVapVisco);
		valeurLiqGamma.setOnClickListener(clickValeurLiqGamma);
		valeurVapGamma.setOnClickListener(clickValeurVapGamma);
		valeurVapCompressibility.setOnClickListener(clickValeurVapCompressibility);
		valeurVolume.setOnClickListener(clickValeurVolume);
		valeurLiqVolume.setOnClickListener(clickValeurLiqVolume);
		valeurVapVolume.setOnClickListener(clickValeurVapVolume);
		valeurIntEnergy.setOnClickListener(clickValeurIntEnergy);
		valeurLiqIntEnergy.setOnClickListener(clickValeurLiqIntEnergy);
		valeurVapIntEnergy.setOnClickListener(clickValeurVapIntEnergy);
		valeurState2.setOnClickListener(clickValeurState2);

		// The entry unit spinners convert the typed value. The output unit spinners only redraw.
		volumeDensity.setOnItemSelectedListener(modifVolumeDensity);

		unite_entree2_transf.setOnItemSelectedListener(modifUnit2);
		unite_entree3_transf.setOnItemSelectedListener(modifUnit3);
		unite_NonIdeal_transf.setOnItemSelectedListener(modifUnitNonIdeal);

		unite_temperature.setOnItemSelectedListener(modifUnitS);
		unite_pressure.setOnItemSelectedListener(modifUnitS);
		unite_flow.setOnItemSelectedListener(modifUnitS);
		unite_LiqFlow.setOnItemSelectedListener(modifUnitS);
		unite_VapFlow.setOnItemSelectedListener(modifUnitS);
		unite_enthalpy.setOnItemSelectedListener(modifUnitS);
		unite_LiqEnthalpy.setOnItemSelectedListener(modifUnitS);
		unite_VapEnthalpy.setOnItemSelectedListener(modifUnitS);
		unite_entropy.setOnItemSelectedListener(modifUnitS);
		unite_LiqEntropy.setOnItemSelectedListener(modifUnitS);
		unite_VapEntropy.setOnItemSelectedListener(modifUnitS);
		unite_quality.setOnItemSelectedListener(modifUnitS);
		unite_Cp.setOnItemSelectedListener(modifUnitS);
		unite_Cv.setOnItemSelectedListener(modifUnitS);
		unite_Visco.setOnItemSelectedListener(modifUnitS);
		unite_Gamma.setOnItemSelectedListener(modifUnitS);
		unite_Compressibility.setOnItemSelectedListener(modifUnitS);
		unite_EnthalpVapor.setOnItemSelectedListener(modifUnitS);
		unite_LiqCp.setOnItemSelectedListener(modifUnitS);
		unite_VapCp.setOnItemSelectedListener(modifUnitS);
		unite_LiqCv.setOnItemSelectedListener(modifUnitS);
		unite_VapCv.setOnItemSelectedListener(modifUnitS);
		unite_LiqVisco.setOnItemSelectedListener(modifUnitS);
		unite_VapVisco.setOnItemSelectedListener(modifUnitS);
		unite_LiqGamma.setOnItemSelectedListener(modifUnitS);
		unite_VapGamma.setOnItemSelectedListener(modifUnitS);
		unite_VapCompressibility.setOnItemSelectedListener(modifUnitS);
		unite_volume.setOnItemSelectedListener(modifUnitS);
		unite_LiqVolume.setOnItemSelectedListener(modifUnitS);
		unite_VapVolume.setOnItemSelectedListener(modifUnitS);
		unite_IntEnergy.setOnItemSelectedListener(modifUnitS);
		unite_LiqIntEnergy.setOnItemSelectedListener(modifUnitS);
		unite_VapIntEnergy.setOnItemSelectedListener(modifUnitS);
		unite_State2.setOnItemSelectedListener(modifUnitS);
		unite_sortie_transf.setOnItemSelectedListener(modifUnitS);

		// The choice listeners are attached last. They rebuild the inputs that depend on each
		// choice.
		this.choix1_transf.setOnItemSelectedListener(modifChoix1_transf);
		this.choix2_transf.setOnItemSelectedListener(modifChoix2_transf);
		this.choix3_transf.setOnItemSelectedListener(modifChoix3_transf);
		this.choix_NonIdeal_transf.setOnItemSelectedListener(modifChoixNonIdeal_transf);
		this.choix2_PM.setOnItemSelectedListener(modifChoix2PM_transf);
		this.choix3_PM.setOnItemSelectedListener(modifChoix3PM_transf);

		return v;
	}

    /**
     * Reads the type, the two entries and the non-ideal value, and builds the outlet state at
     * index 1 of the working arrays P, T, H, S, Q, F and Pu. It then copies the steam-table result
     * X over them, saves results and entries to preferences, and calls write. An entry that cannot
     * be used shows a warning marker and returns early, leaving the table blank and nothing saved.
     */
    void calculate_transf() {
        // Clearing first means that each early return below leaves an empty table rather than the
        // previous result.
        erase();
        // With an inlet quality of -2.0 the rest is skipped: only the toast is shown and the table
        // stays empty.
        if (Qmaster[0] == -2.0) {
            Toast.makeText(mContext.getApplicationContext(), ImpTPonly, Toast.LENGTH_LONG).show();
        } else {
            // Property array filled by the steam-table routines: 0 pressure, 1 temperature, 2
            // enthalpy, 3 entropy, 4 volume, 5 quality, 6 Cp, 7 Cv, 8 gamma, 9 viscosity, 10
            // compressibility, as the copy after the switch shows. A path that matches no case
            // keeps these zeros.
            double X[] = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
            // Edits are collected here and applied only at the end, so an early return drops them
            // and the state saved earlier stays in place.
            SharedPreferences.Editor editeur = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();

            // Stays -1 until a type branch completes. Each branch sets 0, 1 or 2 just before its
            // break, and write's switch uses the value to choose the heat and flow rows.
            Transf[1] = -1;
            String unite2 = unite_entree2_transf.getSelectedItem().toString();
            String unite3 = unite_entree3_transf.getSelectedItem().toString();
            // Despite its name, this holds whatever unit the non-ideal spinner shows: pressure,
            // enthalpy, power or quality, depending on the type and kind.
            String uniteP_NonIdeal = unite_NonIdeal_transf.getSelectedItem().toString();

            // position2 and position3 index inletA and inletB and give the quantity codes the
            // switches below dispatch on. The case labels 0 to 5 are the same codes as TEMPERATURE
            // to FLOW_RATE.
            int position1 = choix1_transf.getSelectedItemPosition();
            int position2 = choix2_transf.getSelectedItemPosition();
            int position_PM2 = choix2_PM.getSelectedItemPosition();
            int position3 = choix3_transf.getSelectedItemPosition();
            int position_PM3 = choix3_PM.getSelectedItemPosition();
            int position_NonIdeal = choix_NonIdeal_transf.getSelectedItemPosition();


            double valEnter2 = 0.0;
            double valEnter3 = 0.0;
            double valNonIdeal = 0.0;
            // An empty or non-numeric non-ideal entry sets position_NonIdeal to -1. Each non-ideal
            // switch below has a case -1 that keeps the inlet pressure, enthalpy or entropy, so an
            // unreadable loss counts as no loss.
            try {
                valNonIdeal = Double.valueOf(valeurNonIdeal_transf.getText().toString());
            } catch (Exception e) {
                position_NonIdeal = -1;
            }

            // Type 0 keeps the inlet pressure unless the non-ideal entry gives a drop or an outlet
            // pressure. The state then follows from the pressure and either temperature, enthalpy
            // or quality, or from the heat and the flow.
            switch (position1) {
                case 0:
                    // Read here so that write shows the heat in the unit selected now.
                    unit_Pu=unite_sortie_transf.getSelectedItem().toString();
                    // For type 0, inlet1 offers the codes 0, 2, 4 and 3, so these are the cases
                    // handled in this switch.
                    switch (inletA[position1][position2]) {
                        case 0: // T
                            // GetValue1(true) returns -1.23456789E08 and shows the red marker when
                            // the text is not a number. The test that follows then stops the
                            // calculation.
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;} // saisie invalide

                            // Mode 0 takes the value as an absolute temperature. Modes 1 and 2
                            // treat it as a change added to or taken from the inlet temperature,
                            // through the difference converter. Example: inlet 100 and +10, in a
                            // unit whose conversions leave numbers unchanged, give 110.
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
                            // The unit used is remembered and saved, so later quantity switches
                            // and the next session start from it.
                            unit_In_T=unite2;
                            editeur.putString("transf_unit_In_T", unit_In_T);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_temperature(T[1],unit_In_T),nb_decimal));

                            // Outlet pressure: the inlet pressure by default, the inlet pressure
                            // minus the drop for kind 0 (10 minus 0.5 gives 9.5), or the entered
                            // value for kind 1.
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

                            // Third input: heat exchange or flow, the two entries of inlet1A.
                            switch (inletB[position1][position2][position3]){
                                case 4: // Puissance
                                    // With false, an unparseable third entry reads as 0 and no
                                    // marker is shown.
                                    valEnter3 = GetValue2(false);
                                    Pu[1]=In_puissance(valEnter3,unite3);

                                    // The check returns a nonzero first element when the pair P, T
                                    // cannot be used. The red marker then goes on the second
                                    // entry, which gave T, and the calculation stops.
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

                                    // Flow from the energy balance, F = Pu / (H_out − H_in).
                                    // Example: 100 of heat with enthalpies 2900 and 2700 gives 100
                                    // / 200 = 0.5. Equal enthalpies make the divisor zero, and
                                    // double arithmetic then gives an infinite or NaN flow.
                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    // The flow is taken as a magnitude. The heat computed below
                                    // gets its sign from the enthalpy change.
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

                                    // Pu = (H_out − H_in)·F, for example 200·0.5 = 100. A drop in
                                    // enthalpy gives a negative heat.
                                    Pu[1]=(X[2]-Hmaster[0])*F[1];
                                    break;
                            }
                            break; // Fin Case 0 : Position 2
                        // Same path with enthalpy as the second input. Here the heat entered as
                        // third input keeps the sign it was typed with, and so does the flow.
                        case 2: // H
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}

                            switch (position_PM2){
                                case 0:
                                    H[1]=In_enthalpy(valEnter2,unite2);
                                    break;
                                case 1:
                                    // Enthalpy changes go through In_enthalpy itself, as there is
                                    // no separate difference converter for enthalpy.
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
                        // Quality as the second input, located with the pressure through StmPQall.
                        case 3: // Q
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}

                            // A percent entry that converts to a quality strictly between 0 and
                            // 0.01, such as 0.5 %, opens a dialog asking whether a fraction was
                            // meant. The dialog does not block, so this run goes on with the small
                            // value.
                            if (In_quality(valEnter2,unite2)<0.01 && In_quality(valEnter2,unite2)>0 && unite2.equals("%")) {
                                showEditDialog(valeurEnter2_transf,In_quality(valEnter2,unite2));
                            }

                            switch (position_PM2){
                                case 0:
                                    Q[1]=In_quality(valEnter2,unite2);
                                    break;
                                case 1:
                                    // The relative modes add a quality amount to, or take it from,
                                    // the inlet quality Qmaster[0].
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
                        // Heat as the second input. Its value keeps its sign, and the third input
                        // either fixes the state together with the pressure or gives the flow.
                        case 4: // Puissance
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}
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

                            // Third input: temperature, enthalpy or flow, as listed in inlet1C.
                            switch (inletB[position1][position2][position3]){
                                case 0: // T
                                    // Here GetValue2(true) shows the marker and stops on an
                                    // unparseable entry, since the third value fixes the state.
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

                                    // The out-of-range marker goes on the third entry, the one
                                    // that gave T.
                                    if ((int)verifPTint(P[1],T[1],true)[0]!=0){
                                        imageEnter3_transf.setImageResource(R.drawable.triangle_rouge);imageEnter3_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPTall(P[1],T[1]);
                                    }

                                    unit_In_T=unite3;
                                    editeur.putString("transf_unit_In_T", unit_In_T);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_temperature(T[1],unit_In_T),nb_decimal));

                                    // F = Pu / (H_out − H_in) as before, with the heat taken from
                                    // the second entry.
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
                                // Flow as the third input. The outlet enthalpy follows from the
                                // balance H_out = H_in + Pu/F, for example 2800 + 500/2 = 3050. A
                                // flow of 0 makes the quotient infinite.
                                case 5: // Debit
                                    valEnter3 = GetValue2(true);
                                    if(valEnter3==-1.23456789E08){return;}
                                    F[1] = In_flow(valEnter3,unite3);
                                    H[1]=Hmaster[0]+Pu[1]/F[1];

                                    // Both entries contributed to H, so both get the orange marker
                                    // when P and H cannot be used.
                                    if ((int)verifPHint(P[1],H[1],true)[0]!=0){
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
                    // Reached only when no branch returned early. write uses 0 to label the heat
                    // as heating or cooling.
                    Transf[1]=0;
                    break; // Fin Case 0 : Position 1
                // Type 1: the outlet pressure comes from the second entry. The enthalpy is the
                // inlet enthalpy, less a loss, or found from a power. The third entry is the flow.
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

                            // Set when the non-ideal kind is a power, because the enthalpy then
                            // needs the flow that is read next.
                            boolean puEntree=false;

                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    H[1]=Hmaster[0];
                                    break;
                                case 0: // Delta Enthalpie defini
                                    // Enthalpy loss: for example, inlet 2800 with a loss of 50
                                    // gives 2750.
                                    H[1]=Hmaster[0]-In_enthalpy(valNonIdeal,uniteP_NonIdeal);
                                    break;
                                case 1: // Puissance definie
                                    puEntree=true;
                                    Pu[1]=In_puissance(valNonIdeal,uniteP_NonIdeal);
                                    break;
                            }

                            switch (inletB[position1][position2][position3]){
                                case 5: // Debit
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1] = In_flow(valEnter3,unite3);

                                    // With a power entered, H_out = H_in + Pu/F, for example 2800
                                    // + (−100)/2 = 2750.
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
                    // write hides the heat row for type 1.
                    Transf[1]=1;
                    break; // Fin Case 1 : Position 1
                // Type 2 works at the inlet entropy. The outlet state follows from it and one of
                // temperature, pressure or enthalpy, and an efficiency can be applied when
                // pressure or enthalpy is the second input.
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

                            // Temperature as the second input: the outlet is located from T and
                            // the inlet entropy, with no non-ideal term.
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
                                    // The heat's sign follows the temperature change given by the
                                    // second input, so a rise from 100 to 150 turns −50 into +50.
                                    if((T[1]-Tmaster[0])>0){
                                        Pu[1]=Math.abs(Pu[1]);
                                    }else{
                                        Pu[1]=-Math.abs(Pu[1]);
                                    }
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    // The flow is taken as a magnitude, and the heat below gets
                                    // its sign from the enthalpy change.
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1] = In_flow(valEnter3,unite3);

                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    Pu[1]=(X[2]-Hmaster[0])*F[1];
                                    break;
                            }
                            break; // Fin Case 0 : Position 2
                        // Pressure as the second input. The outlet state is computed at once,
                        // isentropic or with the efficiency, before the third input is read.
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

                            switch (position_NonIdeal){
                                case -1: //Pas de perte non ideale
                                    // No efficiency entered: the outlet is the isentropic state at
                                    // the new pressure.
                                    S[1]=Smaster[0];
                                    if ((int)verifPSint(P[1],S[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmPSall(P[1],S[1]);
                                    }
                                    break;
                                case 0: // Rendement entre Enthalpie defini (reference entrée)
                                    // Isentropic efficiency applied to the enthalpy drop: H_out =
                                    // H_in − (H_in − Hs)·η, with Hs the enthalpy at P[1] and the
                                    // inlet entropy. The efficiency goes through In_quality, so it
                                    // is read the same way as a quality. Example: H_in 3000, Hs
                                    // 2500, η 0.8 gives 3000 − 500·0.8 = 2600.
                                    H[1]=Hmaster[0]-(Hmaster[0]-StmPSH2(P[1],Smaster[0]))*In_quality(valNonIdeal,uniteP_NonIdeal);

                                    // With the efficiency, the state is located from P and the
                                    // corrected enthalpy instead of from the entropy.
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
                                    // Here the sign uses X[1], the outlet temperature the
                                    // steam-table routine returned, because no temperature was
                                    // entered.
                                    if((X[1]-Tmaster[0])>0){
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
                        // Enthalpy as the second input. The outlet is located from S and H, or,
                        // with an efficiency, the pressure is found at the inlet entropy first.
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
                                    // No efficiency: the outlet is where the inlet entropy meets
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
                                    // enthalpy H_in − (H_in − H[1])/η, with H[1] the enthalpy just
                                    // entered. Example: H_in 3000, H[1] 2600, η 0.8 gives 3000 −
                                    // 400/0.8 = 2500. An efficiency of zero makes the divisor zero
                                    // and the enthalpy infinite.
                                    P[1] = StmSHP2(Smaster[0],Hmaster[0]-(Hmaster[0]-H[1])/In_quality(valNonIdeal, uniteP_NonIdeal));

                                    // P was just found from the efficiency, and the state is
                                    // located from it and the entered enthalpy.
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
                                    // Same sign rule as for pressure: X[1] is compared with the
                                    // inlet temperature.
                                    if((X[1]-Tmaster[0])>0){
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
                        // Heat as the second input of type 2. The third input either fixes the
                        // outlet at the inlet entropy or gives the flow, from which the enthalpy
                        // follows.
                        case 4: // Puissance
                            valEnter2 = GetValue1(true);
                            if(valEnter2==-1.23456789E08){return;}
                            Pu[1] = In_puissance(valEnter2,unite2);

                            unit_In_Pu=unite2;
                            editeur.putString("transf_unit_In_Pu", unit_In_Pu);
                            valeurEnter2_transf.setValue(MiseEnForme(Out_puissance(Pu[1],unit_In_Pu),nb_decimal));

                            // Third input here: temperature, pressure, enthalpy or flow, the list
                            // in inlet3D.
                            switch (inletB[position1][position2][position3]){
                                case 0: // T
                                    // Here the third entry is read with false, so an unparseable
                                    // text counts as 0 in the chosen mode.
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

                                    // The outlet is located from T and the inlet entropy, and the
                                    // flow then comes from the heat, F = Pu / (H_out − H_in).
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

                                    // Same with pressure: the outlet is where P meets the inlet
                                    // entropy.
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

                                    // Same with enthalpy: the state is located from S and H.
                                    S[1]=Smaster[0];
                                    if ((int)verifSHint(S[1],H[1],true)[0]!=0){
                                        imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);imageEnter2_transf.setVisibility(View.VISIBLE);return;
                                    }else{
                                        X=StmSHall(S[1],H[1]);
                                    }

                                    F[1]=Pu[1]/(X[2]-Hmaster[0]);
                                    break;
                                case 5: // Debit
                                    // The flow is taken as a magnitude before the enthalpy is
                                    // derived from it.
                                    valEnter3 = Math.abs(GetValue2(false));
                                    F[1]=In_flow(valEnter3,unite3);
                                    unit_In_F=unite3;
                                    editeur.putString("transf_unit_In_F", unit_In_F);
                                    valeurEnter3_transf.setValue(MiseEnForme(Out_flow(F[1],unit_In_F),nb_decimal));

                                    // H_out = H_in + Pu/F, for example 2800 + 300/1.5 = 3000. The
                                    // state is then located at the inlet entropy.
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

            // The working arrays at index 1 take the whole property set from X. This replaces the
            // T, P or H computed from the entries with the values the routine returned for the
            // state.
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

            // The state name is picked by exact comparison of Q[1] with -1, 0 and 1. Any other
            // value selects StateR4.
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
            // Two-phase outlet: the liquid and vapour values are those of saturated liquid
            // (quality 0) and saturated vapour (quality 1) at the outlet pressure, from two more
            // StmPQall calls.
            if (Q[1]!=0 & Q[1]!=1 & Q[1]!=-1) // Si Q=0 -> Pur liquide / Q=1 -> Pure vapeur / Q=-1 -> ZONE SUPERCRITIQUE
            {
                X=StmPQall(P[1],0); // Propriétés du liquide saturé
                Hliq[1]=X[2];
                Sliq[1]=X[3];
                Vliq[1]=X[4];
                Cliq[1]=X[6];
                Cvliq[1]=X[7];
                Gammaliq[1]=X[8];
                Viscoliq[1]=X[9];
                // The vapour call also gives compressibility. No liquid compressibility is kept.
                X=StmPQall(P[1],1); // Propriétés de la vapeur saturée
                Hvap[1]=X[2];
                Svap[1]=X[3];
                Vvap[1]=X[4];
                Cvap[1]=X[6];
                Cvvap[1]=X[7];
                Gammavap[1]=X[8];
                Viscovap[1]=X[9];
                Compressibilityvap[1]=X[10];
                // Latent heat is vapour minus liquid enthalpy at the outlet pressure, for example
                // 2778 − 763 = 2015.
                DH[1]=Hvap[1]-Hliq[1];

                // The flow splits by quality: F = 2 and Q = 0.25 give 0.5 of vapour and 1.5 of
                // liquid.
                Fvap[1]=F[1]*Q[1];
                Fliq[1]=F[1]*(1-Q[1]);
                // A value equal to the failure marker is neither saved nor copied to its master,
                // so that master keeps its previous value. These phase masters change only for a
                // two-phase outlet.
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
                if(Gammaliq[1]!=-1.23456789E08) {editeur.putFloat("LiqGamma2", (float) Gammaliq[1]);Gammaliqmaster[1]=Gammaliq[1];}
                if(Gammavap[1]!=-1.23456789E08) {editeur.putFloat("VapGamma2", (float) Gammavap[1]);Gammavapmaster[1]=Gammavap[1];}
                if(Compressibilityvap[1]!=-1.23456789E08) {editeur.putFloat("VapCompressibility2", (float) Compressibilityvap[1]);Compressibilityvapmaster[1]=Compressibilityvap[1];}
                if(Vliq[1]!=-1.23456789E08) {editeur.putFloat("VolumeLiq2", (float) Vliq[1]);Vliqmaster[1]=Vliq[1];}
                if(Vvap[1]!=-1.23456789E08) {editeur.putFloat("VolumeVap2", (float) Vvap[1]);Vvapmaster[1]=Vvap[1];}
                if(DH[1]!=-1.23456789E08) {editeur.putFloat("EnthalpVapor2", (float) DH[1]);DHmaster[1]=DH[1];}
            }


            // The state name is saved and copied without a marker test. The values that follow use
            // the same test as the phase values.
            editeur.putString("State2", State[1]);Statemaster[1]=State[1];
            // Pu[1] is set by type 1 only when a power is entered, so otherwise the value saved
            // here is the one left in the array.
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

            // Positions and entries are saved so onCreateView can restore this case. valEnter2 and
            // valEnter3 are the values as read, before conversion, and a flow is stored as a
            // magnitude where the branch applied Math.abs.
            editeur.putInt("transf_pos1", position1);
            editeur.putInt("transf_PM2", position_PM2);
            editeur.putInt("transf_pos2", position2);
            editeur.putInt("transf_PM3", position_PM3);
            editeur.putInt("transf_pos3", position3);
            // Stored as a float, so the restored entry has float precision: 1.23456789 comes back
            // as 1.2345679.
            editeur.putFloat("transf_value2", (float) valEnter2);
            editeur.putFloat("transf_value3", (float) valEnter3);
            // The output units are saved here together with the results. setModifUnitS changes
            // only the fields.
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
            // apply writes in the background. write reads the static arrays, not the preferences,
            // so it does not wait for the write to finish.
            editeur.apply();
            write();
        }
    }

    /**
     * Position 0 puts the volume list on unite_volume, and any other position puts the density
     * list. updateUnits makes the same choice.
     */
    private void setModifVolumeDensity() {
        if (volumeDensity.getSelectedItemPosition() == 0){
            unite_volume.setAdapter(SteamPropertyActivity.liste_unite_Volume);
        }else {
            unite_volume.setAdapter(SteamPropertyActivity.liste_unite_Density);
        }
    }

    /**
     * Swaps the second-input and non-ideal lists for the new type. The third input, the units and
     * the entries that depend on the type are rebuilt by setModifChoix2_transf, which runs from
     * choix2_transf's listener.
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
     * Loads the unit list for the quantity code, reselects the unit last used for that quantity,
     * remembers the unit actually selected and fills the entry with Xmaster[1] in that unit. Codes
     * 4 and 5 get liste_choix_Set instead of liste_choix_PM, matching macro_modifPM_transf, which
     * handles relative entries only for codes 0 to 3.
     */
    void macro_modifChoix23_transf(int quantity, Spinner uentrée, ClearableEditText Ventrée, Spinner Choix_PM){
        // Callers raise modif2_transf or modif3_transf first, because the adapter and selection
        // set here can fire the unit and mode listeners of that input.
        switch (quantity){
            case 0 : //temperature
                uentrée.setAdapter(SteamPropertyActivity.liste_unite_temperature);
                uentrée.setSelection(SteamPropertyActivity.liste_unite_temperature.getPosition(unit_In_T), true);
                unit_In_T = uentrée.getSelectedItem().toString();
                // The entry is filled with the last outlet value of the quantity, Tmaster[1] in
                // this case, in absolute form. That is why the mode list is reset here and callers
                // set the stored mode to 0.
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
                // Heat and flow get liste_choix_Set, matching calculate_transf, which reads no
                // mode for them.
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

    /**
     * Rebuilds everything that depends on the second choice: the unit list, entry and mode list
     * for the new quantity, then the third-input list for inletBt[type][second], then the
     * non-ideal row.
     */
    void setModifChoix2_transf (){
        int choix1=choix1_transf.getSelectedItemPosition();
        int choix2=choix2_transf.getSelectedItemPosition();
        // The flag is raised before any adapter changes, and lowered only after the units and mode
        // are recorded.
        modif2_transf=true;
        macro_modifChoix23_transf(inletA[choix1][choix2], unite_entree2_transf,valeurEnter2_transf, choix2_PM);
        // The new third-input list resets choix3_transf, whose listener rebuilds the third entry
        // through setModifChoix3_transf.
        ArrayAdapter<String> liste_choix3_transf = new ArrayAdapter<String>(mContext, R.layout.spinnertext, inletBt[choix1][choix2]);
        liste_choix3_transf.setDropDownViewResource(R.layout.spinnertext_list);
        choix3_transf.setAdapter(liste_choix3_transf);
        // For type 2 with temperature (position 1) or heat exchange (position 3) as the second
        // input, calculate_transf reads no non-ideal value. The row is hidden and its text reset
        // to 100 when the remembered quality unit is %, or to 1 otherwise.
        if (choix1 == 2 && (choix2 ==1||choix2==4||choix2==3) ) {
            ligne_NonIdeal_transf.setVisibility(View.GONE);
            if (unit_In_Q.equals("%")) valeurNonIdeal_transf.setText("100", true);
            else valeurNonIdeal_transf.setText("1", true);
        } else ligne_NonIdeal_transf.setVisibility(View.VISIBLE);
        // Recorded after macro_modifChoix23_transf has set the unit, so the next unit change
        // converts from it.
        unit2_transf=unite_entree2_transf.getSelectedItem().toString();
        // A freshly set adapter starts choix2_PM at position 0. The stored mode follows it, so the
        // next mode change converts from absolute.
        Choix2PM_transf=0;
        modif2_transf=false;
    }

    /**
     * Rebuilds the third entry for the quantity inletB[type][second][third], with its unit list,
     * the last outlet value and its mode list.
     */
    void setModifChoix3_transf (){
        int choix1=choix1_transf.getSelectedItemPosition();
        int choix2=choix2_transf.getSelectedItemPosition();
        int choix3=choix3_transf.getSelectedItemPosition();
        modif3_transf=true;
        macro_modifChoix23_transf(inletB[choix1][choix2][choix3], unite_entree3_transf,valeurEnter3_transf, choix3_PM);
                // Matches the mode spinner, which starts at position 0 on its new adapter.
                Choix3PM_transf=0;
                unit3_transf=unite_entree3_transf.getSelectedItem().toString();
        modif3_transf=false;
    }

/**
 * Rewrites the entry of the quantity when its mode changes from oldPM to newPM. Mode 0 is an
 * absolute value, 1 an amount above the reference Xmaster[0], and 2 an amount below it. The entry
 * is first turned into an absolute value, then shown in the new mode. Example, in a unit whose
 * conversions leave numbers unchanged: reference 100 and entry 10 in mode 1 give absolute = 110;
 * shown in mode 2 it becomes 100 - 110 = -10. Only codes 0 to 3 are handled; for 4 and 5 the
 * entry is left as is.
 */
void macro_modifPM_transf (int quantity, ClearableEditText valeur, Spinner unite, int newPM, int oldPM){
    double absolute=0, entry=0;
    try {
        // An empty or non-numeric entry leaves entry at 0, so it is converted as zero rather than
        // rejected.
        entry=Double.valueOf(valeur.getText().toString());
    } catch (Exception e){}
    // A mode switch does not change the unit, so the same unit is used to read the entry and to
    // write it back.
    String unit=unite.getSelectedItem().toString();
    switch (quantity){
        case 0 : // Temperature
            switch (oldPM){
                case 0 : absolute= Fct.In_temperature (entry,unit); break;
                case 1 : absolute=SteamPropertyActivity.Tmaster[0]+ Fct.In_diffTemperature(entry,unit); break;
                case 2 : absolute=SteamPropertyActivity.Tmaster[0]- Fct.In_diffTemperature(entry,unit); break;
            }
            switch (newPM) {
                case 0:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_temperature(absolute, unit), 12), true);
                    break;
                case 1:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffTemperature(absolute - SteamPropertyActivity.Tmaster[0], unit), 12), true);
                    break;
                case 2:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffTemperature(SteamPropertyActivity.Tmaster[0] - absolute, unit), 12), true);
                    break;
            }
            break;
        case 1: // Pression
            switch (oldPM) {
                case 0:
                    absolute= Fct.In_pressure (entry,unit); break;
                case 1:
                    absolute=SteamPropertyActivity.Pmaster[0]+ Fct.In_diffPressure(entry,unit); break;
                case 2:
                    absolute=SteamPropertyActivity.Pmaster[0]- Fct.In_diffPressure(entry,unit); break;
            }
            switch (newPM) {
                case 0:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_pressure(  absolute,unit),12),true);
                    break;
                case 1:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffPressure(absolute-SteamPropertyActivity.Pmaster[0],unit),12),true);
                    break;
                case 2:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffPressure(SteamPropertyActivity.Pmaster[0]-absolute,unit),12),true);
                    break;
            }
            break;
        // Enthalpy and quality changes go through the plain converters, as
        // macro_modifUnit23_transf also does. Example: inlet quality 0.3 and entry 0.1 in mode 1
        // give 0.4 absolute, which mode 2 shows as 0.3 − 0.4 = −0.1.
        case 2: // Enthalpie
            switch (oldPM){
                case 0 : absolute= Fct.In_enthalpy (entry,unit); break;
                case 1 : absolute=SteamPropertyActivity.Hmaster[0]+ Fct.In_enthalpy(entry,unit); break;
                case 2 : absolute=SteamPropertyActivity.Hmaster[0]- Fct.In_enthalpy(entry,unit); break;
            }
            switch (newPM) {
                case 0:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_enthalpy(absolute,unit),12),true);
                    break;
                case 1:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_enthalpy(absolute-SteamPropertyActivity.Hmaster[0],unit),12),true);
                    break;
                case 2:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[0]-absolute,unit),12),true);
                    break;
            }
            break;
        case 3: // Qualité
            switch (oldPM) {
                case 0:
                    absolute= Fct.In_quality (entry,unit); break;
                case 1:
                    absolute=SteamPropertyActivity.Qmaster[0]+ Fct.In_quality(entry,unit); break;
                case 2:
                    absolute=SteamPropertyActivity.Qmaster[0]- Fct.In_quality(entry,unit); break;
            }
            switch (newPM) {
                case 0:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_quality(absolute,unit),12),true);
                    break;
                case 1:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_quality(absolute-SteamPropertyActivity.Qmaster[0],unit),12),true);
                    break;
                case 2:
                    valeur.setText(Fct.MiseEnForme(Fct.Out_quality(SteamPropertyActivity.Qmaster[0]-absolute,unit),12),true);
                    break;
            }
            break;
    }
}

    /**
     * Converts entry from unit to unite2 by way of the internal value, using the same quantity codes 0
     * to 5 as macro_modifChoix23_transf.
     * In mode pm 1 or 2 ("+" or "-") the entry is a difference, so a temperature or a pressure
     * goes through the diff converters, as in macro_modifPM_transf.
     */
    void macro_modifUnit23_transf (int quantity, ClearableEditText valeur, double entry, String unit, String unite2, int pm){
        // Example of why the mode matters for temperature: if the lists hold Celsius and
        // Fahrenheit, an absolute 10 °C is 50 °F, while a change of 10 °C is 18 °F.
        switch (quantity) {
            case 0: //temperature
                if (pm == 0)
                    valeur.setText(Fct.MiseEnForme(Fct.Out_temperature(Fct.In_temperature(entry, unit), unite2), 12), true);
                else
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffTemperature(Fct.In_diffTemperature(entry, unit), unite2), 12), true);
                break;
            case 1: //pression
                if (pm == 0)
                    valeur.setText(Fct.MiseEnForme(Fct.Out_pressure(Fct.In_pressure(entry, unit), unite2), 12), true);
                else
                    valeur.setText(Fct.MiseEnForme(Fct.Out_diffPressure(Fct.In_diffPressure(entry, unit), unite2), 12), true);
                break;
            case 2: //enthalpie
                valeur.setText(Fct.MiseEnForme(Fct.Out_enthalpy(Fct.In_enthalpy(entry, unit), unite2), 12), true);
                break;
            case 3: //qualité
                valeur.setText(Fct.MiseEnForme(Fct.Out_quality(Fct.In_quality(entry, unit), unite2), 12), true);
                break;
            case 4: //puissance
                valeur.setText(Fct.MiseEnForme(Fct.Out_puissance(Fct.In_puissance(entry, unit), unite2), 12), true);
                break;
            case 5: // debit
                valeur.setText(Fct.MiseEnForme(Fct.Out_flow(Fct.In_flow(entry, unit), unite2), 12), true);
                break;
        }
    }

    /**
     * Called from modifUnit2 when the second entry's unit spinner changes.
     */
    void setModifUnit2 (){
        try {
            // Skipped during setModifChoix2_transf, which writes the entry directly in the new
            // unit.
            if (modif2_transf) return;
            int choix1 = choix1_transf.getSelectedItemPosition();
            int choix2 = choix2_transf.getSelectedItemPosition();
            // The previous unit is kept before it is overwritten, because the conversion goes from
            // it to the new one. An unparseable entry throws at parsing and is caught; the text
            // stays as it was, while unit2_transf already holds the new unit.
            String unite_av = unit2_transf;     //ancienne unité choisie
            unit2_transf = unite_entree2_transf.getSelectedItem().toString();  //nouvelle unité choisie
            double valeur = Double.valueOf(valeurEnter2_transf.getText().toString());
            macro_modifUnit23_transf(inletA[choix1][choix2], valeurEnter2_transf, valeur, unite_av, unit2_transf, Choix2PM_transf);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as setModifUnit2 for the third entry, with inletB giving the quantity and
     * Choix3PM_transf the mode.
     */
    void setModifUnit3 (){
        try {
            if (modif3_transf) return;
            int choix1 = choix1_transf.getSelectedItemPosition();
            int choix2 = choix2_transf.getSelectedItemPosition();
            int choix3 = choix3_transf.getSelectedItemPosition();
            String unite_av = unit3_transf;     //ancienne unité choisie
            unit3_transf = unite_entree3_transf.getSelectedItem().toString();  //nouvelle unité choisie
            double valeur = Double.valueOf(valeurEnter3_transf.getText().toString());
            macro_modifUnit23_transf(inletB[choix1][choix2][choix3], valeurEnter3_transf, valeur, unite_av, unit3_transf, Choix3PM_transf);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads every output unit spinner into its field and redraws with write. write only converts
     * the stored results, so no new calculation takes place.
     */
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
            // unit_Pu is re-read here for every type, while calculate_transf reads it only for
            // types 0 and 2.
            unit_Pu = unite_sortie_transf.getSelectedItem().toString();
            write();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Blanks each result text and hides the two markers. Row visibility is left for write to set.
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

	/**
	 * Redraws the table from SteamPropertyActivity's arrays in the output units, not from the
	 * entries. It starts with erase, so a value that is not written below stays blank.
	 */
	private void write() {
		erase();


		// The row layout follows Q[1] from the working array, while the values below read
		// Qmaster[1]. A quality of 0, 1 or -1 gives the single-phase layout.
		if (SteamPropertyActivity.Q[1]==0. || SteamPropertyActivity.Q[1]==1. || SteamPropertyActivity.Q[1]==-1. ) {
			//on n a que steam seulement si 0 ou 1 sinon vapeur saturée, on cache liquide et vapeur

			ligneTrait2.setVisibility(View.GONE);
			texteLiqCompo.setVisibility(View.GONE);
			tableLiqCompo.setVisibility(View.GONE);

			ligneTrait3.setVisibility(View.GONE);
			texteVapCompo.setVisibility(View.GONE);
			tableVapCompo.setVisibility(View.GONE);

			ligneCpT.setVisibility(View.VISIBLE);
			ligneCp.setVisibility(View.VISIBLE);
			ligneCvT.setVisibility(View.VISIBLE);
			ligneCv.setVisibility(View.VISIBLE);
			ligneViscoT.setVisibility(View.VISIBLE);
			ligneVisco.setVisibility(View.VISIBLE);
			ligneGammaT.setVisibility(View.VISIBLE);
			ligneGamma.setVisibility(View.VISIBLE);

			// Compressibility is hidden for a quality of 0 and shown for 1 and -1.
			if (SteamPropertyActivity.Q[1]==0.) {
				ligneCompressibility.setVisibility(View.GONE);
				ligneCompressibilityT.setVisibility(View.GONE);
			}
			else {
				ligneCompressibility.setVisibility(View.VISIBLE);
				ligneCompressibilityT.setVisibility(View.VISIBLE);

			}


			// The latent heat row belongs to the two-phase layout.
			ligneEnthalpVaporT.setVisibility(View.GONE);
			ligneEnthalpVapor.setVisibility(View.GONE);

		}

		else {
			ligneTrait2.setVisibility(View.VISIBLE);
			texteLiqCompo.setVisibility(View.VISIBLE);
			tableLiqCompo.setVisibility(View.VISIBLE);

			ligneTrait3.setVisibility(View.VISIBLE);
			texteVapCompo.setVisibility(View.VISIBLE);
			tableVapCompo.setVisibility(View.VISIBLE);

			ligneCpT.setVisibility(View.GONE);
			ligneCp.setVisibility(View.GONE);
			ligneCvT.setVisibility(View.GONE);
			ligneCv.setVisibility(View.GONE);
			ligneViscoT.setVisibility(View.GONE);
			ligneVisco.setVisibility(View.GONE);
			ligneGammaT.setVisibility(View.GONE);
			ligneGamma.setVisibility(View.GONE);
			ligneCompressibilityT.setVisibility(View.GONE);
			ligneCompressibility.setVisibility(View.GONE);

			ligneEnthalpVaporT.setVisibility(View.VISIBLE);
			ligneEnthalpVapor.setVisibility(View.VISIBLE);

		}


		// The heat and flow rows are shown here first. The switch on Transf[1] at the end hides
		// them case by case.
		ligneSortieT.setVisibility(View.VISIBLE);
		ligneSortie.setVisibility(View.VISIBLE);


		ligneFlowT.setVisibility(View.VISIBLE);
		ligneFlow.setVisibility(View.VISIBLE);

		ligneLiqFlowT.setVisibility(View.VISIBLE);
		ligneLiqFlow.setVisibility(View.VISIBLE);

		ligneVapFlowT.setVisibility(View.VISIBLE);
		ligneVapFlow.setVisibility(View.VISIBLE);


		valeurState.setText(SteamPropertyActivity.Statemaster[1]);
		String t; String dif; String difpm;
		SpannableString SpanString;

		// -1.23456789E08 marks a value that could not be computed
		if (SteamPropertyActivity.Tmaster[1]==-1.23456789E08 ){valeurTemperature.setText(Error);}
		else {
			t=Fct.MiseEnForme(Fct.Out_temperature(SteamPropertyActivity.Tmaster[1], unit_Out_T),SteamPropertyActivity.nb_decimal);
			// The second line shows the change from the inlet value in the output unit, or (=)
			// when its size is below 1e-08. For example, a change from 100 to 120 shows the
			// formatted 20 in parentheses.
			if (Math.abs(Fct.Out_diffTemperature(SteamPropertyActivity.Tmaster[1]-SteamPropertyActivity.Tmaster[0], unit_Out_T))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_diffTemperature(SteamPropertyActivity.Tmaster[1]-SteamPropertyActivity.Tmaster[0], unit_Out_T),SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			// The span starts at the end of the value, so the line break and the change are drawn
			// at 75 % of the text size.
			SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
			valeurTemperature.setText( SpanString);
		}

		if (SteamPropertyActivity.Pmaster[1]==-1.23456789E08 ){valeurPressure.setText(Error);}
		else {
			t=Fct.MiseEnForme(Fct.Out_pressure(SteamPropertyActivity.Pmaster[1], unit_Out_P),SteamPropertyActivity.nb_decimal);
			if (Math.abs(Fct.Out_diffPressure(SteamPropertyActivity.Pmaster[1]-SteamPropertyActivity.Pmaster[0], unit_Out_P))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_diffPressure(SteamPropertyActivity.Pmaster[1]-SteamPropertyActivity.Pmaster[0], unit_Out_P),SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
			valeurPressure.setText( SpanString);
		}

		// The flow has no change line.
		if (SteamPropertyActivity.Fmaster[1]==-1.23456789E08 ){valeurFlow.setText(Error);}
		else {
			t=Fct.MiseEnForme(Fct.Out_flow(SteamPropertyActivity.Fmaster[1], unit_Out_F),SteamPropertyActivity.nb_decimal);
			valeurFlow.setText(t);
		}

		if (SteamPropertyActivity.Hmaster[1]==-1.23456789E08 ){valeurEnthalpy.setText(Error);}
		else {
			t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1], unit_Out_H), SteamPropertyActivity.nb_decimal);
			if (Math.abs(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1]-SteamPropertyActivity.Hmaster[0], unit_Out_H))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1]-SteamPropertyActivity.Hmaster[0], unit_Out_H), SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
			valeurEnthalpy.setText( SpanString);
		}

		if (SteamPropertyActivity.Smaster[1]==-1.23456789E08 ){
			valeurEntropy.setText(Error);
		}
		else {
			t=Fct.MiseEnForme(Fct.Out_entropy(SteamPropertyActivity.Smaster[1], unit_Out_S), SteamPropertyActivity.nb_decimal);
			if (Math.abs(Fct.Out_entropy(SteamPropertyActivity.Smaster[1]-SteamPropertyActivity.Smaster[0], unit_Out_S))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_entropy(SteamPropertyActivity.Smaster[1]-SteamPropertyActivity.Smaster[0], unit_Out_S), SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
			valeurEntropy.setText( SpanString);
		}

		// A quality of -1 shows NA instead of a number.
		if (SteamPropertyActivity.Qmaster[1]==-1.23456789E08 ){valeurQuality.setText(Error);}
		else
			if (SteamPropertyActivity.Qmaster[1]==-1) {valeurQuality.setText("NA");}
			else{
				t=Fct.MiseEnForme(Fct.Out_quality(SteamPropertyActivity.Qmaster[1], unit_Out_Q), SteamPropertyActivity.nb_decimal);
				if (Math.abs(Fct.Out_quality(SteamPropertyActivity.Qmaster[1]-SteamPropertyActivity.Qmaster[0], unit_Out_Q))<1e-08) difpm="(=)";
				else difpm="("+Fct.MiseEnFormePM(Fct.Out_quality(SteamPropertyActivity.Qmaster[1]-SteamPropertyActivity.Qmaster[0], unit_Out_Q), SteamPropertyActivity.nb_decimal)+")";
				SpanString = new SpannableString( t+"\n"+difpm);
				SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
				valeurQuality.setText( SpanString);
			}


		// A failed volume shows Error for both volume and internal energy, since U is derived from
		// V.
		if (SteamPropertyActivity.Vmaster[1]==-1.23456789E08 ){
			valeurIntEnergy.setText(Error);
			valeurVolume.setText(Error);
		}
		else {
			t=Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vmaster[1], unit_Out_V), SteamPropertyActivity.nb_decimal);
			// Here the change is taken between the two converted volumes, not by converting the
			// difference, so it is the change in the unit shown even when unite_volume holds a
			// density unit.
			if (Math.abs(Fct.Out_volume(SteamPropertyActivity.Vmaster[1], unit_Out_V)-Fct.Out_volume(SteamPropertyActivity.Vmaster[0], unit_Out_V))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_volume(SteamPropertyActivity.Vmaster[1], unit_Out_V)-Fct.Out_volume(SteamPropertyActivity.Vmaster[0], unit_Out_V), SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
			valeurVolume.setText( SpanString);

			// internal energy U = H - P*V
			t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1] - SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vmaster[1]*1000.0, unit_Out_U), SteamPropertyActivity.nb_decimal);
			// Internal energy change, with U = H − P·V·1000 at both ends. Example: the outlet at
			// 2800, 1, 0.2 and the inlet at 2700, 1, 0.1 both give 2600, so the change is 0 and
			// (=) is shown.
			if (Math.abs(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1]-SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vmaster[1]*1000.0-(SteamPropertyActivity.Hmaster[0]- SteamPropertyActivity.Pmaster[0]*SteamPropertyActivity.Vmaster[0]*1000.0), unit_Out_U))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1] - SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vmaster[1]*1000.0-(SteamPropertyActivity.Hmaster[0]- SteamPropertyActivity.Pmaster[0]*SteamPropertyActivity.Vmaster[0]*1000.0), unit_Out_U), SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
			valeurIntEnergy.setText( SpanString);
		}

		// Exactly 0, 1 or -1 (supercritical) in Qmaster[1] selects the single-value table. Every
		// other value fills the liquid and vapour values instead.
		if (SteamPropertyActivity.Qmaster[1]==0. || SteamPropertyActivity.Qmaster[1]==1. || SteamPropertyActivity.Qmaster[1]==-1. )
		{

			//table gas ou liquide
			if (SteamPropertyActivity.Cmaster[1]==-1.23456789E08 ){valeurCp.setText(Error);}
			else
			if (SteamPropertyActivity.Cmaster[1]==-1) {valeurCp.setText("");}
			else {
				// A -1 from the routine leaves the field empty. When the inlet is two-phase, with
				// quality strictly between 0 and 1, Cp, Cv, viscosity, gamma and compressibility
				// get no change line.
				t=Fct.MiseEnForme(Fct.Out_Cp(SteamPropertyActivity.Cmaster[1] , unit_Out_Cp), SteamPropertyActivity.nb_decimal);
				if ((SteamPropertyActivity.Qmaster[0]>0) && (SteamPropertyActivity.Qmaster[0]<1)) {
					valeurCp.setText( t );
				}
				else{
					if (Math.abs(Fct.Out_Cp(SteamPropertyActivity.Cmaster[1]-SteamPropertyActivity.Cmaster[0] , unit_Out_Cp))<1e-08) difpm="(=)";
					else difpm="("+Fct.MiseEnFormePM(Fct.Out_Cp(SteamPropertyActivity.Cmaster[1]-SteamPropertyActivity.Cmaster[0] , unit_Out_Cp), SteamPropertyActivity.nb_decimal)+")";
					SpanString = new SpannableString( t+"\n"+difpm);
					SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
					valeurCp.setText( SpanString);
				}
			}


			if (SteamPropertyActivity.Cvmaster[1]==-1.23456789E08 ){valeurCv.setText(Error);}
			else
			if (SteamPropertyActivity.Cvmaster[1]==-1) {valeurCv.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Cv(SteamPropertyActivity.Cvmaster[1] , unit_Out_Cv), SteamPropertyActivity.nb_decimal);
				if ((SteamPropertyActivity.Qmaster[0]>0) && (SteamPropertyActivity.Qmaster[0]<1)) {
					valeurCv.setText( t );
				}
				else{
					if (Math.abs(Fct.Out_Cv(SteamPropertyActivity.Cvmaster[1]-SteamPropertyActivity.Cvmaster[0] , unit_Out_Cv))<1e-08) difpm="(=)";
					else difpm="("+Fct.MiseEnFormePM(Fct.Out_Cv(SteamPropertyActivity.Cvmaster[1]-SteamPropertyActivity.Cvmaster[0] , unit_Out_Cv), SteamPropertyActivity.nb_decimal)+")";
					SpanString = new SpannableString( t+"\n"+difpm);
					SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
					valeurCv.setText( SpanString);
				}
			}


			if (SteamPropertyActivity.Viscomaster[1]==-1.23456789E08 ){valeurVisco.setText(Error);}
			else
			if (SteamPropertyActivity.Viscomaster[1]==-1) {valeurVisco.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Visco(SteamPropertyActivity.Viscomaster[1] , unit_Out_Visco), SteamPropertyActivity.nb_decimal);
				if ((SteamPropertyActivity.Qmaster[0]>0) && (SteamPropertyActivity.Qmaster[0]<1)) {
					valeurVisco.setText( t );
				}
				else{
					if (Math.abs(Fct.Out_Visco(SteamPropertyActivity.Viscomaster[1]-SteamPropertyActivity.Viscomaster[0] , unit_Out_Visco))<1e-08) difpm="(=)";
					else difpm="("+Fct.MiseEnFormePM(Fct.Out_Visco(SteamPropertyActivity.Viscomaster[1]-SteamPropertyActivity.Viscomaster[0] , unit_Out_Visco), SteamPropertyActivity.nb_decimal)+")";
					SpanString = new SpannableString( t+"\n"+difpm);
					SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
					valeurVisco.setText( SpanString);
				}
			}

			if (SteamPropertyActivity.Gammamaster[1]==-1.23456789E08 ){valeurGamma.setText(Error);}
			else
			if (SteamPropertyActivity.Gammamaster[1]==-1) {valeurGamma.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Gamma(SteamPropertyActivity.Gammamaster[1] , unit_Out_Gamma), SteamPropertyActivity.nb_decimal);
				if ((SteamPropertyActivity.Qmaster[0]>0) && (SteamPropertyActivity.Qmaster[0]<1)) {
					valeurGamma.setText( t );
				}
				else{
					if (Math.abs(Fct.Out_Gamma(SteamPropertyActivity.Gammamaster[1]-SteamPropertyActivity.Gammamaster[0] , unit_Out_Gamma))<1e-08) difpm="(=)";
					else difpm="("+Fct.MiseEnFormePM(Fct.Out_Gamma(SteamPropertyActivity.Gammamaster[1]-SteamPropertyActivity.Gammamaster[0] , unit_Out_Gamma), SteamPropertyActivity.nb_decimal)+")";
					SpanString = new SpannableString( t+"\n"+difpm);
					SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
					valeurGamma.setText( SpanString);
				}
			}

			if (SteamPropertyActivity.Compressibilitymaster[1]==-1.23456789E08 ){valeurCompressibility.setText(Error);}
			else
			if (SteamPropertyActivity.Compressibilitymaster[1]==-1) {valeurCompressibility.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Compressibility(SteamPropertyActivity.Compressibilitymaster[1] , unit_Out_Compressibility), SteamPropertyActivity.nb_decimal);
				if ((SteamPropertyActivity.Qmaster[0]>0) && (SteamPropertyActivity.Qmaster[0]<1)) {
					valeurCompressibility.setText( t );
				}
				else{
					if (Math.abs(Fct.Out_Compressibility(SteamPropertyActivity.Compressibilitymaster[1]-SteamPropertyActivity.Compressibilitymaster[0] , unit_Out_Compressibility))<1e-08) difpm="(=)";
					else difpm="("+Fct.MiseEnFormePM(Fct.Out_Compressibility(SteamPropertyActivity.Compressibilitymaster[1]-SteamPropertyActivity.Compressibilitymaster[0] , unit_Out_Compressibility), SteamPropertyActivity.nb_decimal)+")";
					SpanString = new SpannableString( t+"\n"+difpm);
					SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
					valeurCompressibility.setText( SpanString);
				}
			}


		}

		else {

			// table double : vapeur et liquide
			if (SteamPropertyActivity.Fliqmaster[1]==-1.23456789E08 ){valeurLiqFlow.setText(Error);}
			else
			{t=Fct.MiseEnForme(Fct.Out_flow(SteamPropertyActivity.Fliqmaster[1], unit_Out_Fliq), SteamPropertyActivity.nb_decimal);
				// Two-phase table: the liquid and vapour values are shown without a change line.
				valeurLiqFlow.setText( t );
			}
			if (SteamPropertyActivity.Fvapmaster[1]==-1.23456789E08 ){valeurVapFlow.setText(Error);}
			else
			{t=Fct.MiseEnForme(Fct.Out_flow(SteamPropertyActivity.Fvapmaster[1], unit_Out_Fvap), SteamPropertyActivity.nb_decimal);
				valeurVapFlow.setText( t );
			}
			if (SteamPropertyActivity.Hliqmaster[1]==-1.23456789E08 ){valeurLiqEnthalpy.setText(Error);}
			else
			{t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hliqmaster[1], unit_Out_Hliq), SteamPropertyActivity.nb_decimal);
				valeurLiqEnthalpy.setText( t);
			}
			if (SteamPropertyActivity.Hvapmaster[1]==-1.23456789E08 ){valeurVapEnthalpy.setText(Error);}
			else
			{t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hvapmaster[1], unit_Out_Hvap), SteamPropertyActivity.nb_decimal);
				valeurVapEnthalpy.setText( t );
			}
			if (SteamPropertyActivity.Sliqmaster[1]==-1.23456789E08 ){valeurLiqEntropy.setText(Error);}
			else{
				t=Fct.MiseEnForme(Fct.Out_entropy(SteamPropertyActivity.Sliqmaster[1], unit_Out_Sliq), SteamPropertyActivity.nb_decimal);
				valeurLiqEntropy.setText( t);
			}
			if (SteamPropertyActivity.Svapmaster[1]==-1.23456789E08 ){valeurVapEntropy.setText(Error);}
			else{
				t=Fct.MiseEnForme(Fct.Out_entropy(SteamPropertyActivity.Svapmaster[1], unit_Out_Svap), SteamPropertyActivity.nb_decimal);
				valeurVapEntropy.setText( t );
			}

			// A Cliqmaster[1] of -1 leaves the field empty. The same holds for the other phase
			// properties that follow.
			if (SteamPropertyActivity.Cliqmaster[1]==-1) {valeurLiqCp.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Cp(SteamPropertyActivity.Cliqmaster[1] , unit_Out_Cpliq), SteamPropertyActivity.nb_decimal);
				valeurLiqCp.setText( t);
			}

			if (SteamPropertyActivity.Cvapmaster[1]==-1) {valeurVapCp.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Cp(SteamPropertyActivity.Cvapmaster[1] , unit_Out_Cpvap), SteamPropertyActivity.nb_decimal);
				valeurVapCp.setText( t);
			}

			if (SteamPropertyActivity.Cvliqmaster[1]==-1) {valeurLiqCv.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Cv(SteamPropertyActivity.Cvliqmaster[1] , unit_Out_Cvliq), SteamPropertyActivity.nb_decimal);
				valeurLiqCv.setText( t);
			}

			if (SteamPropertyActivity.Cvvapmaster[1]==-1) {valeurVapCv.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Cv(SteamPropertyActivity.Cvvapmaster[1] , unit_Out_Cvvap), SteamPropertyActivity.nb_decimal);
				valeurVapCv.setText( t);
			}

			if (SteamPropertyActivity.Viscoliqmaster[1]==-1) {valeurLiqVisco.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Visco(SteamPropertyActivity.Viscoliqmaster[1] , unit_Out_Viscoliq), SteamPropertyActivity.nb_decimal);
				valeurLiqVisco.setText( t);
			}

			if (SteamPropertyActivity.Viscovapmaster[1]==-1) {valeurVapVisco.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Visco(SteamPropertyActivity.Viscovapmaster[1] , unit_Out_Viscovap), SteamPropertyActivity.nb_decimal);
				valeurVapVisco.setText( t);
			}

			if (SteamPropertyActivity.Gammaliqmaster[1]==-1) {valeurLiqGamma.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Gamma(SteamPropertyActivity.Gammaliqmaster[1] , unit_Out_Gammaliq), SteamPropertyActivity.nb_decimal);
				valeurLiqGamma.setText( t );
			}

			if (SteamPropertyActivity.Gammavapmaster[1]==-1) {valeurVapGamma.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Gamma(SteamPropertyActivity.Gammavapmaster[1] , unit_Out_Gammavap), SteamPropertyActivity.nb_decimal);
				valeurVapGamma.setText( t );
			}

			if (SteamPropertyActivity.Compressibilityvapmaster[1]==-1) {valeurVapCompressibility.setText("");}
			else{
				t=Fct.MiseEnForme(Fct.Out_Compressibility(SteamPropertyActivity.Compressibilityvapmaster[1] , unit_Out_Compressibilityvap), SteamPropertyActivity.nb_decimal);
				valeurVapCompressibility.setText( t);
			}

			// If the liquid volume is the failure marker, Error is shown for it and the liquid
			// internal energy stays blank from erase.
			if (SteamPropertyActivity.Vliqmaster[1]==-1.23456789E08 ){valeurLiqVolume.setText(Error);}
			else
			{t=Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vliqmaster[1], unit_Out_Vliq), SteamPropertyActivity.nb_decimal);
				valeurLiqVolume.setText( t);
				// Liquid internal energy, U = H_liq − P·V_liq·1000, using the outlet pressure.
				t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hliqmaster[1] - SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vliqmaster[1]*1000.0, unit_Out_Uliq), SteamPropertyActivity.nb_decimal);
				valeurLiqIntEnergy.setText( t);
			}
			if (SteamPropertyActivity.Vvapmaster[1]==-1.23456789E08 ){valeurVapVolume.setText(Error); }
			else
			{t=Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vvapmaster[1], unit_Out_Vvap), SteamPropertyActivity.nb_decimal);
				valeurVapVolume.setText( t );
				t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hvapmaster[1] - SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vvapmaster[1]*1000.0, unit_Out_Uvap), SteamPropertyActivity.nb_decimal);
				valeurVapIntEnergy.setText( t);
			}
		}

		// The saturation-gap row appears only for a quality of exactly 0 or 1.
		if (SteamPropertyActivity.Qmaster[1]==0. || SteamPropertyActivity.Qmaster[1]==1. ) {

			ligneState2T.setVisibility(View.VISIBLE);
			ligneState2.setVisibility(View.VISIBLE);

			if (SteamPropertyActivity.Qmaster[1]==0.)
			{
				texteState2.setText(StateSub);
				// Liquid: saturation temperature minus outlet temperature, for example 180 − 150 =
				// 30.
				dif=Fct.MiseEnForme(Fct.Out_diffTemperature(Fct.StmPT2(SteamPropertyActivity.Pmaster[1])-SteamPropertyActivity.Tmaster[1], unit_Out_State2),SteamPropertyActivity.nb_decimal);
				valeurState2.setText(dif);
			}
			else {
				texteState2.setText(StateSuper);
				// Vapour: outlet temperature minus saturation temperature, for example 200 − 180 =
				// 20.
				dif=Fct.MiseEnForme(Fct.Out_diffTemperature(SteamPropertyActivity.Tmaster[1]-Fct.StmPT2(SteamPropertyActivity.Pmaster[1]), unit_Out_State2),SteamPropertyActivity.nb_decimal);
				valeurState2.setText(dif);
			}
		}
		else
		{ligneState2T.setVisibility(View.GONE);
			ligneState2.setVisibility(View.GONE);}

		// The latent heat value is written only for a quality strictly between 0 and 1.
		if ((SteamPropertyActivity.Qmaster[1]>0) && (SteamPropertyActivity.Qmaster[1]<1)) {
			if (SteamPropertyActivity.DHmaster[1]==-1.23456789E08 ){valeurEnthalpVapor.setText(Error);}
			else
			{t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.DHmaster[1], unit_Out_EnthalpVapor), SteamPropertyActivity.nb_decimal);
				valeurEnthalpVapor.setText( t);
			}
		}

		// The heat and flow rows depend on the type stored by calculate_transf. Any value other
		// than 0, 1 and 2 falls to default and leaves them visible.
		switch (SteamPropertyActivity.Transf[1]) {
			case 0:
			{
				// Type 0 with exactly zero heat hides the heat and flow rows.
				if (SteamPropertyActivity.Pu[1]==0.){
					ligneSortieT.setVisibility(View.GONE); ligneSortie.setVisibility(View.GONE);
					ligneFlowT.setVisibility(View.GONE); ligneFlow.setVisibility(View.GONE);
					ligneLiqFlowT.setVisibility(View.GONE); ligneLiqFlow.setVisibility(View.GONE);
					ligneVapFlowT.setVisibility(View.GONE); ligneVapFlow.setVisibility(View.GONE);
				}
				else {
					// A positive heat is labelled heating and a negative one cooling, and the
					// value is shown as a magnitude, so −50 shows as cooling 50.
					if (SteamPropertyActivity.Pu[1]>0.) texteSortie.setText(heating);
					else
					if (SteamPropertyActivity.Pu[1]<0.) texteSortie.setText(cooling);
					valeurSortie.setText(Fct.MiseEnForme(Fct.Out_puissance(Math.abs(SteamPropertyActivity.Pu[1]), unit_Pu) ,SteamPropertyActivity.nb_decimal));
				}

			}
			break;
			case 1:
			{
				// Type 1 has no heat row, and its flow rows are hidden for a flow of exactly zero.
				ligneSortie.setVisibility(View.GONE); ligneSortieT.setVisibility(View.GONE);
				if (SteamPropertyActivity.F[1]==0.){
					ligneFlowT.setVisibility(View.GONE); ligneFlow.setVisibility(View.GONE);
					ligneLiqFlowT.setVisibility(View.GONE); ligneLiqFlow.setVisibility(View.GONE);
					ligneVapFlowT.setVisibility(View.GONE); ligneVapFlow.setVisibility(View.GONE);
				}
			}
			break;
			case 2:
			{
				if (SteamPropertyActivity.Pu[1]==0.){
					ligneSortieT.setVisibility(View.GONE); ligneSortie.setVisibility(View.GONE);
					ligneFlowT.setVisibility(View.GONE); ligneFlow.setVisibility(View.GONE);
					ligneLiqFlowT.setVisibility(View.GONE); ligneLiqFlow.setVisibility(View.GONE);
					ligneVapFlowT.setVisibility(View.GONE); ligneVapFlow.setVisibility(View.GONE);
				}
				else
				{
					// Type 2 uses the consumed and produced labels for positive and negative heat.
					if (SteamPropertyActivity.Pu[1]>0.) texteSortie.setText(heatcons);
					else
					if (SteamPropertyActivity.Pu[1]<0.) texteSortie.setText(heatprod);
					valeurSortie.setText( Fct.MiseEnForme(Fct.Out_puissance(Math.abs(SteamPropertyActivity.Pu[1]),unit_Pu) ,SteamPropertyActivity.nb_decimal));
				}
			}
			break;

			default :break;
		}

	}


	/**
	 * With AfficheGraphiques true, unparseable text shows the red marker and returns
	 * -1.23456789e8, the value calculate_transf tests before stopping. With false it returns 0 and
	 * shows no marker.
	 */
	private double GetValue1(boolean AfficheGraphiques){
		double value;
		try {
			value = Double.parseDouble(valeurEnter2_transf.getText().toString());
		} catch (Exception e) {
			if (AfficheGraphiques){
				imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);
				imageEnter2_transf.setVisibility(ImageView.VISIBLE);
				value = -1.23456789e8;
			}else{
				value = 0.0;
			}
		}
		return value;
	}

	/**
	 * Same as GetValue1, for the third entry and its marker.
	 */
	private double GetValue2(boolean AfficheGraphiques){
		double value;
		try {
			value = Double.parseDouble(valeurEnter3_transf.getText().toString());
		} catch (Exception e) {
			if (AfficheGraphiques){
				imageEnter3_transf.setImageResource(R.drawable.triangle_rouge);
				imageEnter3_transf.setVisibility(ImageView.VISIBLE);
				value = -1.23456789e8;
			}else{
				value = 0.0;
			}
		}
		return value;
	}


	/**
	 * Offers to read a small percent quality as a fraction. For Qinit 0.005 the title shows 0.5 %,
	 * the keep button does nothing more, and the change button offers 50 %, that is 0.005·10000.
	 */
	private void showEditDialog(final ClearableEditText EditTextQuality, final double Qinit) {
		new AlertDialog.Builder(getActivity())
				.setTitle(alert_qualite_titre_transf)
				.setMessage(alert_qualite_text+" "+ Fct.MiseEnForme(Qinit*100,3)+" %")
				.setPositiveButton(alert_qualite_keep+" "+ Fct.MiseEnForme(Qinit*100,3)+" %", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton(alert_qualite_change+" "+ Fct.MiseEnForme(Qinit*10000,3)+" %", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Writes the percent value that a fraction entry would have meant, for
						// example 50 for 0.005.
						EditTextQuality.setText(Fct.MiseEnForme(Qinit*10000,3), true);
						// Runs the whole calculation again with the corrected entry.
						calculate_transf();
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	/**
	 * Re-applies the unit lists to every spinner, reselects the remembered units and redraws.
	 * setModifChoix2_transf and setModifChoix3_transf reload the entries with the last results, so
	 * the typed values are replaced.
	 */
	void updateUnits() {
		setModifChoix2_transf();
		setModifChoix3_transf();
		// The non-ideal entry keeps its unit where it is still offered; otherwise its value is
		// converted into the first unit of its list.
		unite_NonIdeal_transf.setAdapter(unite_NonIdeal_transf.getAdapter());
		unite_NonIdeal_transf.setSelection(((ArrayAdapter<CharSequence>) unite_NonIdeal_transf.getAdapter()).getPosition(unit_NonIdeal_transf), true);

		unite_temperature.setAdapter(SteamPropertyActivity.liste_unite_temperature);
		unite_pressure.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
		unite_enthalpy.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
		unite_LiqEnthalpy.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
		unite_VapEnthalpy.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
		unite_entropy.setAdapter(SteamPropertyActivity.liste_unite_Entropy);
		unite_LiqEntropy.setAdapter(SteamPropertyActivity.liste_unite_Entropy);
		unite_VapEntropy.setAdapter(SteamPropertyActivity.liste_unite_Entropy);
		unite_quality.setAdapter(SteamPropertyActivity.liste_unite_Quality);
		unite_Cp.setAdapter(SteamPropertyActivity.liste_unite_Cp);
		unite_Cv.setAdapter(SteamPropertyActivity.liste_unite_Cv);
		unite_Visco.setAdapter(SteamPropertyActivity.liste_unite_Visco);
		unite_Gamma.setAdapter(SteamPropertyActivity.liste_unite_Gamma);
		unite_Compressibility.setAdapter(SteamPropertyActivity.liste_unite_Compressibility);
		unite_EnthalpVapor.setAdapter(SteamPropertyActivity.liste_unite_EnthalpVapor);
		unite_LiqCp.setAdapter(SteamPropertyActivity.liste_unite_Cp);
		unite_VapCp.setAdapter(SteamPropertyActivity.liste_unite_Cp);
		unite_LiqCv.setAdapter(SteamPropertyActivity.liste_unite_Cv);
		unite_VapCv.setAdapter(SteamPropertyActivity.liste_unite_Cv);
		unite_LiqVisco.setAdapter(SteamPropertyActivity.liste_unite_Visco);
		unite_VapVisco.setAdapter(SteamPropertyActivity.liste_unite_Visco);
		unite_LiqGamma.setAdapter(SteamPropertyActivity.liste_unite_Gamma);
		unite_VapGamma.setAdapter(SteamPropertyActivity.liste_unite_Gamma);
		unite_VapCompressibility.setAdapter(SteamPropertyActivity.liste_unite_Compressibility);

		// Chooses the volume or density list, as setModifVolumeDensity does.
		if (volumeDensity.getSelectedItemPosition() == 0) {
			unite_volume.setAdapter(SteamPropertyActivity.liste_unite_Volume);
		}else{
			unite_volume.setAdapter(SteamPropertyActivity.liste_unite_Density);
		}


		unite_LiqVolume.setAdapter(SteamPropertyActivity.liste_unite_Volume);
		unite_VapVolume.setAdapter(SteamPropertyActivity.liste_unite_Volume);
		unite_IntEnergy.setAdapter(SteamPropertyActivity.liste_unite_IntEnergy);
		unite_LiqIntEnergy.setAdapter(SteamPropertyActivity.liste_unite_IntEnergy);
		unite_VapIntEnergy.setAdapter(SteamPropertyActivity.liste_unite_IntEnergy);


		unite_State2.setAdapter(SteamPropertyActivity.liste_unite_temperature);
		unite_flow.setAdapter(SteamPropertyActivity.liste_unite_Flow);
		unite_LiqFlow.setAdapter(SteamPropertyActivity.liste_unite_Flow);
		unite_VapFlow.setAdapter(SteamPropertyActivity.liste_unite_Flow);

		int position;

		// Each reselection uses the unit stored in its field, so the output units carry over to
		// the new adapters.
		position = SteamPropertyActivity.liste_unite_temperature.getPosition(unit_Out_T);
		unite_temperature.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_Out_P);
		unite_pressure.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_Out_H);
		unite_enthalpy.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_Out_Hliq);
		unite_LiqEnthalpy.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_Out_Hvap);
		unite_VapEnthalpy.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Entropy.getPosition(unit_Out_S);
		unite_entropy.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Entropy.getPosition(unit_Out_Sliq);
		unite_LiqEntropy.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Entropy.getPosition(unit_Out_Svap);
		unite_VapEntropy.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Quality.getPosition(unit_Out_Q);
		unite_quality.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Cp.getPosition(unit_Out_Cp);
		unite_Cp.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Cp.getPosition(unit_Out_Cpliq);
		unite_LiqCp.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Cp.getPosition(unit_Out_Cpvap);
		unite_VapCp.setSelection(position, true);

		position = SteamPropertyActivity.liste_unite_Cv.getPosition(unit_Out_Cv);
		unite_Cv.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Cv.getPosition(unit_Out_Cvliq);
		unite_LiqCv.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Cv.getPosition(unit_Out_Cvvap);
		unite_VapCv.setSelection(position, true);

		position = SteamPropertyActivity.liste_unite_Visco.getPosition(unit_Out_Visco);
		unite_Visco.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Visco.getPosition(unit_Out_Viscoliq);
		unite_LiqVisco.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Visco.getPosition(unit_Out_Viscovap);
		unite_VapVisco.setSelection(position, true);

		position = SteamPropertyActivity.liste_unite_Gamma.getPosition(unit_Out_Gamma);
		unite_Gamma.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Gamma.getPosition(unit_Out_Gammaliq);
		unite_LiqGamma.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Gamma.getPosition(unit_Out_Gammavap);
		unite_VapGamma.setSelection(position, true);

		position = SteamPropertyActivity.liste_unite_Compressibility.getPosition(unit_Out_Compressibility);
		unite_Compressibility.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Compressibility.getPosition(unit_Out_Compressibilityvap);
		unite_VapCompressibility.setSelection(position, true);

		// Looked up in the adapter now on unite_volume, which may be the density list, not in the
		// volume list.
		position = ((ArrayAdapter<CharSequence>) unite_volume.getAdapter()).getPosition(unit_Out_V);
		unite_volume.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Volume.getPosition(unit_Out_Vliq);
		unite_LiqVolume.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Volume.getPosition(unit_Out_Vvap);
		unite_VapVolume.setSelection(position, true);

		position = SteamPropertyActivity.liste_unite_IntEnergy.getPosition(unit_Out_U);
		unite_IntEnergy.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_IntEnergy.getPosition(unit_Out_Uliq);
		unite_LiqIntEnergy.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_IntEnergy.getPosition(unit_Out_Uvap);
		unite_VapIntEnergy.setSelection(position, true);

		position = SteamPropertyActivity.liste_unite_temperature.getPosition(unit_Out_State2);
		unite_State2.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_Out_F);
		unite_flow.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_Out_Fliq);
		unite_LiqFlow.setSelection(position, true);
		position = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_Out_Fvap);
		unite_VapFlow.setSelection(position, true);
		// The heat unit is reselected from unit_Pu.
		position = SteamPropertyActivity.liste_unite_Puissance.getPosition(unit_Pu);
		unite_sortie_transf.setSelection(position, true);

		// Reads the reselected units back into the fields and redraws the table.
		setModifUnitS();
	}

}
