package com.ALRIVEX.steampropertyDonation;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * Screen for a steam transformation. The user picks a transformation type, then a second and a
 * third input, and the resulting state and properties are shown. The choices, values and units are
 * restored from shared preferences when the view is created.
 */
public class Fragment_transf extends Fragment {




	Context mContext;

	AppCompatButton calculate_transf;

	ImageView imageEnter2_transf;
	ImageView imageEnter3_transf;

	Spinner choix1_transf;
	ArrayAdapter<CharSequence> liste_choix1_transf;

	Spinner choix2_PM;
	ArrayAdapter<CharSequence> liste_choix_PM;
	ArrayAdapter<CharSequence> liste_choix_Set;

	/**
	 * Localized labels built from inletA and inletB. They have the same shape as those arrays, so
	 * a spinner position can index both the label and the code.
	 */
	String[][] inletAt;
	String[][][] inletBt;
	
	Spinner choix2_transf;
	ArrayAdapter<CharSequence> liste_choix2_transf1;
	ArrayAdapter<CharSequence> liste_choix2_transf2;
	ArrayAdapter<CharSequence> liste_choix2_transf3;

	TextView TextBy2;
	String by;
	String to;
	ClearableEditText valeurEnter2_transf;
	Spinner unite_entree2_transf;


	Spinner choix3_PM;


	Spinner choix3_transf;


	TextView TextBy3;
	ClearableEditText valeurEnter3_transf;
	Spinner unite_entree3_transf;

	Spinner choix_NonIdeal_transf;
	ArrayAdapter<CharSequence> liste_choix_NonIdeal1;
	ArrayAdapter<CharSequence> liste_choix_NonIdeal2;
	ArrayAdapter<CharSequence> liste_choix_NonIdeal3;

	ClearableEditText valeurNonIdeal_transf;
	Spinner unite_NonIdeal_transf;

	TextView texteSortie;
	TextView valeurSortie;
	Spinner unite_sortie_transf;
	TableRow ligneSortie;
	TableRow ligneSortieT;

	int Choix2PM_transf;
	int Choix3PM_transf;

	/**
	 * Input-kind codes. inletA is indexed [type][second-input choice] and inletB is indexed
	 * [type][second-input choice][third-input choice]. Code 0 is temperature, 1 pressure, 2
	 * enthalpy, 3 quality, 4 heat exchange and 5 flow rate. The label switches and the unit
	 * switches below all rely on this same table.
	 */
	int[][] inletA;
	int[][][] inletB;

	String temperature;
	String pressure;
	String enthalpy;
	String quality;
	String flow_rate;
	String heat_exchange;

	String StateR1;
	String StateR2;
	String StateR3;
	String StateR4;
	String StateR5;
	String StateSub;
	String StateSuper;
	String Error;
	String ImpTPonly;
	String alert_qualite_titre_transf;
	String alert_qualite_text;
	String alert_qualite_keep;
	String alert_qualite_change;

	String heating;
	String cooling;
	String heatcons;
	String heatprod;

	String unit2_transf;
	String unit3_transf;
	String unit_Out_P;
	String unit_Out_T;
	String unit_Out_H;
	String unit_Out_S;
	String unit_Out_Q;
	String unit_Out_F;
	String unit_Out_Fliq;
	String unit_Out_Fvap;
	String unit_Out_Cp;
	String unit_Out_Cpliq;
	String unit_Out_Cpvap;
	String unit_Out_Cv;
	String unit_Out_Cvliq;
	String unit_Out_Cvvap;
	String unit_Out_Visco;
	String unit_Out_Viscoliq;
	String unit_Out_Viscovap;
	String unit_Out_Gamma;
	String unit_Out_Gammaliq;
	String unit_Out_Gammavap;
	String unit_Out_Compressibility;
	String unit_Out_Compressibilityvap;
	String unit_Out_EnthalpVapor;
	String unit_Out_Hvap;
	String unit_Out_Hliq;
	String unit_Out_Sliq;
	String unit_Out_Svap;
	String unit_Out_U;
	String unit_Out_Uliq;
	String unit_Out_Uvap;
	String unit_Out_V;
	String unit_Out_Vliq;
	String unit_Out_Vvap;
	String unit_Out_State2;
	String unit_In_P;
	String unit_In_T;
	String unit_In_Pu;
	String unit_In_H;
	String unit_In_S;
	String unit_In_Q;
	String unit_In_V;
	String unit_In_F;

	Spinner unite_State2;
	Spinner unite_temperature;
	Spinner unite_pressure;
	Spinner unite_flow;
	Spinner unite_LiqFlow;
	Spinner unite_VapFlow;
	Spinner unite_enthalpy;
	Spinner unite_LiqEnthalpy;
	Spinner unite_VapEnthalpy;
	Spinner unite_entropy;
	Spinner unite_LiqEntropy;
	Spinner unite_VapEntropy;
	Spinner unite_quality;
	Spinner unite_Cp;
	Spinner unite_Cv;
	Spinner unite_Visco;
	Spinner unite_Gamma;
	Spinner unite_Compressibility;
	Spinner unite_EnthalpVapor;
	Spinner unite_LiqCp;
	Spinner unite_VapCp;
	Spinner unite_LiqCv;
	Spinner unite_VapCv;
	Spinner unite_LiqVisco;
	Spinner unite_VapVisco;
	Spinner unite_LiqGamma;
	Spinner unite_VapGamma;
	Spinner unite_VapCompressibility;
	Spinner unite_volume;
	Spinner unite_LiqVolume;
	Spinner unite_VapVolume;
	Spinner unite_IntEnergy;
	Spinner unite_LiqIntEnergy;
	Spinner unite_VapIntEnergy;

	View v;

	TableRow ligne_NonIdeal_transf;



	/**
	 * Builds the whole screen in a fixed order. First it resolves strings and label tables, then
	 * binds views and adapters, then restores the saved state and runs one calculation. Listeners
	 * are attached only at the very end.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mContext = getActivity();

		// attachToRoot is false because the fragment manager adds the returned view itself.
		// Attaching it here as well would give the view a parent twice.
		v = inflater.inflate(R.layout.fragment_transf,container,false);

		temperature = getString(R.string.temperature);
		pressure = getString(R.string.pressure);
		enthalpy = getString(R.string.enthalpy);
		quality = getString(R.string.quality);
		flow_rate = getString(R.string.flow_rate);
		heat_exchange = getString(R.string.heat_exchange);

		// inletA must already be set and have at least three rows, since rows 0 to 2 are read
		// below. Its length is read here with no null check.
		inletAt = new String[inletA.length][];
		for (int i = 0; i<inletA.length; i++) {
			inletAt[i] = new String[inletA[i].length];
			for (int j = 0; j < inletA[i].length; j++) {
				// A code outside 0..5 matches no case, so that entry stays null, the Java default
				// for a new String array.
				switch (inletA[i][j]) {
					case 0:
						inletAt[i][j] = temperature;
						break;
					case 1:
						inletAt[i][j] = pressure;
						break;
					case 2:
						inletAt[i][j] = enthalpy;
						break;
					case 3:
						inletAt[i][j] = quality;
						break;
					case 4:
						inletAt[i][j] = heat_exchange;
						break;
					case 5:
						inletAt[i][j] = flow_rate;
						break;
				}
			}
		}

		// Same translation one level deeper. Each third-input list depends on both the type and
		// the second-input choice.
		inletBt = new String [inletB.length][][];
		for (int i = 0; i<inletB.length; i++) {
			inletBt[i] = new String [inletB[i].length][];
			for (int j = 0; j<inletB[i].length; j++) {
				inletBt[i][j] = new String[inletB[i][j].length];
				for (int k = 0; k<inletB[i][j].length; k++) {
					switch (inletB[i][j][k]) {
						case 0:
							inletBt[i][j][k] = temperature;
							break;
						case 1:
							inletBt[i][j][k] = pressure;
							break;
						case 2:
							inletBt[i][j][k] = enthalpy;
							break;
						case 3:
							inletBt[i][j][k] = quality;
							break;
						case 4:
							inletBt[i][j][k] = heat_exchange;
							break;
						case 5:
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

		calculate_transf = v.findViewById(R.id.calculate_transf);

		imageEnter2_transf = v.findViewById(R.id.imageEnter2_transf);
		imageEnter3_transf = v.findViewById(R.id.imageEnter3_transf);

		choix1_transf = v.findViewById(R.id.choix1_transf);
		liste_choix1_transf = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix1_transf,R.layout.spinnertext);
		liste_choix1_transf.setDropDownViewResource(R.layout.spinnertext_list);
		choix1_transf.setAdapter(liste_choix1_transf);

		choix2_PM = v.findViewById(R.id.choix2_PM);
		liste_choix_PM = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix_PM,R.layout.spinnertext);
		liste_choix_PM.setDropDownViewResource(R.layout.spinnertext_list);

		liste_choix_Set = ArrayAdapter.createFromResource(getActivity(),R.array.liste_choix_Set,R.layout.spinnertext);
		liste_choix_Set.setDropDownViewResource(R.layout.spinnertext_list);

		choix2_transf = v.findViewById(R.id.choix2_transf);
		// One adapter per transformation type, taken from rows 0, 1 and 2 of the label table. The
		// spinner starts on the type-0 list. It is replaced below by the list for the saved type.
		liste_choix2_transf1 = new ArrayAdapter<>(getActivity(),R.layout.spinnertext,inletAt[0]);
		liste_choix2_transf1.setDropDownViewResource(R.layout.spinnertext_list);
		liste_choix2_transf2 = new ArrayAdapter<>(getActivity(),R.layout.spinnertext,inletAt[1]);
		liste_choix2_transf2.setDropDownViewResource(R.layout.spinnertext_list);
		liste_choix2_transf3 = new ArrayAdapter<>(getActivity(),R.layout.spinnertext,inletAt[2]);
		liste_choix2_transf3.setDropDownViewResource(R.layout.spinnertext_list);
		choix2_transf.setAdapter(liste_choix2_transf1);

		TextBy2 = v.findViewById(R.id.by2);
		by = getString(R.string.by);
		to = getString(R.string.to);
		valeurEnter2_transf = v.findViewById(R.id.valeurEnter2_transf);
		unite_entree2_transf = v.findViewById(R.id.unite_entree2_transf);
		// These starting unit lists are placeholders. The switches further down set the unit list
		// that matches the restored input kind.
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
		// Default non-ideal list. It stays in place when the saved type matches none of the cases
		// below.
		choix_NonIdeal_transf.setAdapter(liste_choix_NonIdeal1);

		volumeDensity = v.findViewById(R.id.volumeDensity);
		ArrayAdapter liste_choix_VolDensity = ArrayAdapter.createFromResource(mContext,R.array.density_volume,R.layout.spinnertext2);
		liste_choix_VolDensity.setDropDownViewResource(R.layout.spinnertext_list2);
		volumeDensity.setAdapter(liste_choix_VolDensity);

		valeurNonIdeal_transf = v.findViewById(R.id.valeurNonIdeal_transf);
		unite_NonIdeal_transf = v.findViewById(R.id.unite_NonIdeal_transf);
		unite_NonIdeal_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);

		texteSortie = v.findViewById(R.id.texteSortie);
		valeurSortie = v.findViewById(R.id.valeurSortie);
		unite_sortie_transf = v.findViewById(R.id.unite_sortie_transf);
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

		// The input marker images start hidden whatever state is restored.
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

		// From here on, locals named choix1_transf, choix2_PM, choix2_transf, choix3_PM and
		// choix3_transf shadow the Spinner fields. Unqualified names mean saved positions, and
		// this.choix… means the spinner. Above this point the same names still refer to the
		// spinners.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// Saved positions must stay in range for the current label tables. They index inletA,
		// inletB and inletAt directly, with no bounds check, and an out-of-range value throws
		// ArrayIndexOutOfBoundsException.
		int choix1_transf = sharedPreferences.getInt("transf_pos1", 0);
		// The +/- or set positions default to 1, unlike the other positions, which default to 0.
		// The value is clamped below when the list in use is shorter.
		int choix2_PM = sharedPreferences.getInt("transf_PM2", 1);
		int choix2_transf = sharedPreferences.getInt("transf_pos2", 0);
		int choix3_PM = sharedPreferences.getInt("transf_PM3",1);
		int choix3_transf = sharedPreferences.getInt("transf_pos3",0);

		// The float goes through its decimal string before becoming a double. This keeps the
		// digits the user saw. For example, 0.1f widened directly gives 0.10000000149011612, while
		// via Float.toString it gives 0.1. The default 1 appears in the field as "1.0".
		Double valeurEnter2 = Double.parseDouble(Float.toString(sharedPreferences.getFloat("transf_value2",1)));
		Double valeurEnter3 = Double.parseDouble(Float.toString(sharedPreferences.getFloat("transf_value3",1)));
		// Units are resolved in two levels. A key specific to this screen (transf_…) wins first,
		// then the general unit key, then the literal default.
		String unit_temperature_default = sharedPreferences.getString("unite_Out_temperature", "°C");
		String unit_temperature = sharedPreferences.getString("transf_unit_Out_T", unit_temperature_default);
		String unit_pressure_default = sharedPreferences.getString("unite_Out_pressure", "bar (a)");
		String unit_pressure = sharedPreferences.getString("transf_unit_Out_P", unit_pressure_default);
		// Flow units have no general key, so they fall back straight to "kg/s".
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

		// The fallback for this unit is the general enthalpy key, not a key of its own.
		String unit_EnthalpVapor_default = sharedPreferences.getString("unite_Out_enthalpy", "kJ/kg");
		String unit_EnthalpVapor = sharedPreferences.getString("transf_unit_Out_EnthalpVapor",unit_EnthalpVapor_default);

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

		// Flow and power inputs, like flow outputs, fall back only to literal defaults.
		String unite_newIn_F_default = "kg/s";
		String unite_newIn_F = sharedPreferences.getString("transf_unit_In_F",unite_newIn_F_default);
		String unite_newIn_Pu_default = "kW";
		String unite_newIn_Pu = sharedPreferences.getString("transf_unit_In_Pu",unite_newIn_Pu_default);

		// The locals are copied into fields so that code outside this method can read them.
		unit_Out_T = unit_temperature;
		unit_Out_P = unit_pressure;
		// this. is needed here because the locals of the same name would otherwise shadow the
		// fields.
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

		//Non-ideal choices for the saved transformation type
		switch(choix1_transf) {
			// A saved type outside 0..2 matches no case, so the first non-ideal list set earlier
			// stays.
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
		// This list is chosen by the saved type. It replaces the type-0 list set earlier, so the
		// saved second-input position refers to the right entries.
		liste_choix_Case2_3 = new ArrayAdapter<>(mContext, R.layout.spinnertext, inletAt[choix1_transf]);
		liste_choix_Case2_3.setDropDownViewResource(R.layout.spinnertext_list);
		this.choix2_transf.setAdapter(liste_choix_Case2_3);

		// ArrayAdapter.getPosition returns -1 when the saved unit text is not in the list.
		int unitInput2 = 0;
		// The input-kind code picks both the unit list and the +/- list. Temperature, pressure,
		// enthalpy and quality use the +/- list. Heat exchange (4) and flow rate (5) use the set
		// list.
		switch (inletA[choix1_transf][choix2_transf]){
			case 0:
				unitInput2 = SteamPropertyActivity.liste_unite_temperature.getPosition(unit_In_T);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_temperature);
				this.choix2_PM.setAdapter(liste_choix_PM);
				break;
			case 1:
				unitInput2 = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
				this.choix2_PM.setAdapter(liste_choix_PM);
				break;
			case 2:
				unitInput2 = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_In_H);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
				this.choix2_PM.setAdapter(liste_choix_PM);
				break;
			case 3:
				unitInput2 = SteamPropertyActivity.liste_unite_Quality.getPosition(unit_In_Q);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Quality);
				this.choix2_PM.setAdapter(liste_choix_PM);
				break;
			case 4:
				unitInput2 = SteamPropertyActivity.liste_unite_Puissance.getPosition(unit_In_Pu);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Puissance);
				this.choix2_PM.setAdapter(liste_choix_Set);
				break;
			case 5:
				unitInput2 = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_In_F);
				unite_entree2_transf.setAdapter(SteamPropertyActivity.liste_unite_Flow);
				this.choix2_PM.setAdapter(liste_choix_Set);
				break;
		}

		//Third input: choices, unit list and +/- or set list
		ArrayAdapter liste_choix_Case2_2;
		// Third-input labels depend on both saved positions, so the second-input position must be
		// valid before this line.
		liste_choix_Case2_2 = new ArrayAdapter<>(mContext, R.layout.spinnertext, inletBt[choix1_transf][choix2_transf]);
		liste_choix_Case2_2.setDropDownViewResource(R.layout.spinnertext_list);
		this.choix3_transf.setAdapter(liste_choix_Case2_2);

		int unitInput3 = 0;
		// Same code table as the second input, with one difference. Here temperature (0) gets the
		// set list rather than the +/- list.
		switch (inletB[choix1_transf][choix2_transf][choix3_transf]){
			case 0:
				unitInput3 = SteamPropertyActivity.liste_unite_temperature.getPosition(unit_In_T);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_temperature);
				this.choix3_PM.setAdapter(liste_choix_Set);
				break;
			case 1:
				unitInput3 = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_In_P);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Pressure);
				this.choix3_PM.setAdapter(liste_choix_PM);
				break;
			case 2:
				unitInput3 = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_In_H);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Enthalpy);
				this.choix3_PM.setAdapter(liste_choix_PM);
				break;
			case 3:
				unitInput3 = SteamPropertyActivity.liste_unite_Quality.getPosition(unit_In_Q);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Quality);
				this.choix3_PM.setAdapter(liste_choix_PM);
				break;
			case 4:
				unitInput3 = SteamPropertyActivity.liste_unite_Puissance.getPosition(unit_In_Pu);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Puissance);
				this.choix3_PM.setAdapter(liste_choix_Set);
				break;
			case 5:
				unitInput3 = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_In_F);
				unite_entree3_transf.setAdapter(SteamPropertyActivity.liste_unite_Flow);
				this.choix3_PM.setAdapter(liste_choix_Set);
				break;
		}

		//Setting the spinners to the correct position
		this.choix1_transf.setSelection(choix1_transf,true);

		// This clamp must come after the switches above, because the adapter count depends on
		// which list they installed. A saved position from the longer list would otherwise point
		// past the end of the shorter one. For example, a saved 1 with a one-item list becomes 0.
		if (choix2_PM > (this.choix2_PM.getAdapter().getCount()-1)) {
			choix2_PM = 0;
		}
		// The +/- list must be selected before the choice and unit spinners. The clamped value is
		// also what gets stored in Choix2PM_transf below.
		this.choix2_PM.setSelection(choix2_PM,true);
		this.choix2_transf.setSelection(choix2_transf,true);

		if (choix3_PM > (this.choix3_PM.getAdapter().getCount()-1)) {
			choix3_PM = 0;
		}
		this.choix3_PM.setSelection(choix3_PM,true);
		this.choix3_transf.setSelection(choix3_transf,true);
		// The unit positions apply to the unit lists chosen by the switches. If the units were
		// selected before those switches ran, the positions would land in the placeholder lists.
		unite_entree2_transf.setSelection(unitInput2,true);
		unite_entree3_transf.setSelection(unitInput3,true);
		// The stored value is rendered through Double's string form, so a whole number shows with
		// a trailing ".0".
		valeurEnter2_transf.setText(""+valeurEnter2, true);
		valeurEnter3_transf.setText(""+valeurEnter3, true);

		// The selected unit text and the clamped +/- positions are recorded after every spinner
		// has its restored selection. The first calculation therefore starts from the restored
		// state.
		unit2_transf = unite_entree2_transf.getSelectedItem().toString();
		unit3_transf = unite_entree3_transf.getSelectedItem().toString();
		Choix2PM_transf = choix2_PM;
		Choix3PM_transf = choix3_PM;

		// One calculation runs with the restored inputs, so results are on screen before the user
		// touches anything.
		calculate_transf();

		// Every listener is attached after the restore steps above have finished.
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

		volumeDensity.setOnItemSelectedListener(modifVolumeDensity);

		// Each input and non-ideal unit spinner has its own handler. All result unit spinners
		// below share modifUnitS.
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

		// The choice spinners get their handlers last, once every dependent list and selection is
		// already in place.
		this.choix1_transf.setOnItemSelectedListener(modifChoix1_transf);
		this.choix2_transf.setOnItemSelectedListener(modifChoix2_transf);
		this.choix3_transf.setOnItemSelectedListener(modifChoix3_transf);
		this.choix_NonIdeal_transf.setOnItemSelectedListener(modifChoixNonIdeal_transf);
		this.choix2_PM.setOnItemSelectedListener(modifChoix2PM_transf);
		this.choix3_PM.setOnItemSelectedListener(modifChoix3PM_transf);

		return v;
	}

}
