package com.ALRIVEX.steampropertyDonation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * Fragment holding the state of the transformation screen: the blank final menu constants, the
 * widgets, the unit strings and the listeners. Android recreates a Fragment through its public
 * no-argument constructor, so that constructor has to assign every blank final below.
 */
public class Fragment_transf extends Fragment {

    /************************************************************************************************/
    /***************************************** Déclarations *****************************************/
    /************************************************************************************************/

    /** Déclaration des variables globales qui vont accompagner les différentes étapes de la méthode */

    // Constantes des choix d'entrée / sortie des menus
    final int TEMPERATURE;
    /**
     * Being final without an initializer, TEMPERATURE through FLOW_RATE must be assigned exactly
     * once in each constructor or instance initializer, or the class does not compile. They cannot
     * be reassigned later.
     */
    final int PRESSURE;
    final int ENTHALPY;
    final int QUALITY;
    final int HEAT_EXCHANGE;
    final int FLOW_RATE;

    // Déclaration des chaines de choix d'entrée et sortie
    String temperature;
    String pressure;
    String enthalpy;
    String quality;
    String heat_exchange;
    String flow_rate;

    // Déclaration des chaines des menus "par" et "à"
    String by;
    String to;

    // Déclarations des variables du menu choix1
    String[][] inletAt;
    String[][][] inletBt;
    /**
     * Array fields start as null and have no length until assigned, so they must be built before
     * any spinner reads an index from them.
     */
    int[] inlet1;
    int[] inlet1A;
    int[] inlet1B;
    int[] inlet1C;
    int[] inlet1D;

    // Déclarations des variables du menu choix2
    int[][] inletA;
    int[][][] inletB;
    int[] inlet2;
    int[] inlet2A;

    String unit2_transf;

    /**
     * This int field starts at 0 until assigned, so 0 is what is read if a spinner callback fires
     * before it is set.
     */
    int Choix2PM_transf;

    // Déclarations des variables du menu choix3
    int[] inlet3;
    int[] inlet3A;
    int[] inlet3B;
    int[] inlet3C;
    int[] inlet3D;

    String unit3_transf;

    /**
     * Same rule as Choix2PM_transf: it reads 0 until the third menu sets it.
     */
    int Choix3PM_transf;

    // Chaines utilisées pour la détection par le programme des modifications de choix
    String unit_NonIdeal_transf;
    String unit_Pu;

    // Chaines utilisées pour la détection par le programme des modifications de vue
    String Error;
    String StateR1;
    String StateR2;
    String StateR3;
    String StateR4;
    String StateR5;
    String StateSuper;
    String StateSub;

    String cooling;
    String heating;
    String heatcons;
    String heatprod;

    String alert_qualite_keep;
    String alert_qualite_change;
    String alert_qualite_titre_transf;
    String alert_qualite_text;

    /**
     * Like the strings above, this stays null until assigned, so a comparison that calls equals on
     * it fails before it is loaded.
     */
    String ImpTPonly;

    // Déclaration du contexte de l'app
    Context mContext;

    // Déclaration de la vue
    View v;

    // Déclaration des différents spinners
    Spinner choix1_transf, choix2_transf, choix2_PM, choix3_transf, choix3_PM, choix_NonIdeal_transf,
                   unite_entree2_transf, unite_entree3_transf, unite_sortie_transf, unite_NonIdeal_transf;

    /**
     * Widget fields stay null until they are looked up in the inflated view v, so no listener may
     * run before that lookup.
     */
    Spinner unite_State2;

    Spinner unite_temperature,
                   unite_pressure,
                   unite_flow,
                   unite_LiqFlow,
                   unite_VapFlow,
                   unite_enthalpy,
                   unite_LiqEnthalpy,
                   unite_VapEnthalpy,
                   unite_entropy,
                   unite_LiqEntropy,
                   unite_VapEntropy,
                   unite_quality,
                   unite_Cp,
                   unite_Cv,
                   unite_Visco,
                   unite_Gamma,
                   unite_Compressibility,
                   unite_EnthalpVapor,
                   unite_LiqCp,
                   unite_VapCp,
                   unite_LiqCv,
                   unite_VapCv,
                   unite_LiqVisco,
                   unite_VapVisco,
                   unite_LiqGamma,
                   unite_VapGamma,
                   unite_VapCompressibility;

    /**
     * Unlike the other spinners, this one is private, so only this class can reach it. The
     * package-private fields are open to every class in com.ALRIVEX.steampropertyDonation.
     */
    private Spinner volumeDensity;

    Spinner unite_volume,
                   unite_LiqVolume,
                   unite_VapVolume,
                   unite_IntEnergy,
                   unite_LiqIntEnergy,
                   unite_VapIntEnergy;


    // Déclaration de la liste de choix des unités NonIdeal
    ArrayAdapter<CharSequence> liste_choix_NonIdeal1;
    ArrayAdapter<CharSequence> liste_choix_NonIdeal2;
    ArrayAdapter<CharSequence> liste_choix_NonIdeal3;

    ArrayAdapter<CharSequence> liste_choix1_transf;
    ArrayAdapter<CharSequence> liste_choix2_transf1;
    ArrayAdapter<CharSequence> liste_choix2_transf2;
    ArrayAdapter<CharSequence> liste_choix2_transf3;
    ArrayAdapter<CharSequence> liste_choix_Set;

    ArrayAdapter<CharSequence> liste_choix_PM;

    // Déclaration de la valeur d'entrée des menus
    ClearableEditText valeurEnter2_transf;
    /**
     * Both input fields use the project's ClearableEditText type, so the text they return comes
     * from that class.
     */
    ClearableEditText valeurEnter3_transf;

    // Déclaration des images des menus d'entrée
    ImageView imageEnter2_transf, imageEnter3_transf;

    // Déclaration du TextView mélangeur
    TextView texteSortie, valeurSortie;

    // Déclaration de la valeur du nonIdéal
    ClearableEditText valeurNonIdeal_transf;

    // Déclaration des TextViews pour les valeurs dans les tables
    TextView valeurTemperature,
                    valeurPressure,
                    valeurFlow,
                    valeurLiqFlow,
                    valeurVapFlow,
                    valeurEnthalpy,
                    valeurLiqEnthalpy,
                    valeurVapEnthalpy,
                    valeurEntropy,
                    valeurLiqEntropy,
                    valeurVapEntropy,
                    valeurQuality,
                    valeurCp,
                    valeurCv,
                    valeurVisco,
                    valeurGamma,
                    valeurCompressibility,
                    valeurEnthalpVapor,
                    valeurLiqCp,
                    valeurVapCp,
                    valeurLiqCv,
                    valeurVapCv,
                    valeurLiqVisco,
                    valeurVapVisco,
                    valeurLiqGamma,
                    valeurVapGamma,
                    valeurVapCompressibility,
                    valeurVolume,
                    valeurLiqVolume,
                    valeurVapVolume,
                    valeurIntEnergy,
                    valeurLiqIntEnergy,
                    valeurVapIntEnergy,
                    valeurState2,
                    valeurState;

    // Déclaration des TextViews de la table de composition des mélanges
    View ligneTrait2;
    TextView texteLiqCompo;
    /**
     * Composition table for the liquid phase, paired with ligneTrait2 and texteLiqCompo above it.
     */
    TableLayout tableLiqCompo;

    View ligneTrait3;
    TextView texteVapCompo;
    /**
     * Composition table for the vapour phase, paired with ligneTrait3 and texteVapCompo in the
     * same way.
     */
    TableLayout tableVapCompo;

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
    TextView TextBy2, TextBy3;

    // Déclaration des TextRows habillant les tables
    TableRow ligne_NonIdeal_transf;

    TableRow ligneFlowT,
                    ligneFlow,
                    ligneLiqFlowT,
                    ligneLiqFlow,
                    ligneVapFlowT,
                    ligneVapFlow,
                    ligneCpT,
                    ligneCp,
                    ligneCvT,
                    ligneCv,
                    ligneViscoT,
                    ligneVisco,
                    ligneGammaT,
                    ligneGamma,
                    ligneCompressibilityT,
                    ligneCompressibility,
                    ligneEnthalpVaporT,
                    ligneEnthalpVapor,
                    ligneState2T,
                    ligneState2;

    TableRow ligneSortieT,ligneSortie;

    // Indicateurs de modification des saisies
    boolean modif_transf;
    /**
     * Boolean flags start as false, so no input counts as changed until a handler sets them.
     */
    boolean modif2_transf;
    boolean modif3_transf;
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
    private AdapterView.OnItemSelectedListener modifUnitS;

    // Déclaration du bouton calculer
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
}
