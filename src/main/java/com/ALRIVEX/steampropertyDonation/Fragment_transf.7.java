package com.ALRIVEX.steampropertyDonation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * Fragment with two numeric inputs, a calculate button and one unit spinner per output, each
 * output in total, liquid and vapour form.
 */
public class Fragment_transf extends Fragment{



	ImageView imageEnter2_transf, imageEnter3_transf;
	ClearableEditText valeurEnter2_transf, valeurEnter3_transf;

	Spinner unite_State2, unite_flow, unite_LiqFlow, unite_VapFlow;
	Spinner unite_enthalpy, unite_LiqEnthalpy, unite_VapEnthalpy;
	Spinner unite_entropy, unite_LiqEntropy, unite_VapEntropy;
	Spinner unite_quality, unite_Cp, unite_Cv, unite_Visco, unite_Gamma, unite_Compressibility;
	Spinner unite_EnthalpVapor, unite_LiqCp, unite_VapCp, unite_LiqCv, unite_VapCv, unite_LiqVisco, unite_VapVisco, unite_LiqGamma, unite_VapGamma, unite_VapCompressibility;
	Spinner unite_volume, unite_LiqVolume, unite_VapVolume, unite_IntEnergy, unite_LiqIntEnergy, unite_VapIntEnergy;
	Spinner unite_temperature, unite_pressure;
	AppCompatButton calculate_transf;

	/**
	 * Current unit label for each output spinner. updateUnits reselects each spinner by matching
	 * this text against the spinner's new list.
	 */
	String unit_Out_T, unit_Out_P, unit_Out_H, unit_Out_S, unit_Out_Q, unit_Out_F, unit_Out_Hliq, unit_Out_Hvap,unit_Out_State2;
	String unit_Out_Sliq, unit_Out_Svap, unit_Out_Cp, unit_Out_Cpliq, unit_Out_Cpvap;
	String unit_Out_Cv, unit_Out_Cvliq, unit_Out_Cvvap, unit_Out_Visco, unit_Out_Viscoliq, unit_Out_Viscovap;
	String unit_Out_Gamma, unit_Out_Gammaliq, unit_Out_Gammavap, unit_Out_Compressibility, unit_Out_Compressibilityvap;
	String unit_Out_V, unit_Out_Vliq, unit_Out_Vvap, unit_Out_U, unit_Out_Uliq, unit_Out_Uvap;
	String unit_Out_Fliq, unit_Out_Fvap;
	private Spinner volumeDensity;

	/**
	 * Title, message and button labels for the quality dialog in showEditDialog.
	 */
	String alert_qualite_titre_transf, alert_qualite_text, alert_qualite_keep, alert_qualite_change;

	/**
	 * Parses the first input. Empty or malformed text makes parseDouble throw, and the catch
	 * absorbs it. With AfficheGraphiques true, a failed parse shows the red marker and returns the
	 * fixed value -1.23456789e8. With it false, a failed parse returns 0.0 and shows nothing. The
	 * marker is never hidden here.
	 */
	private double GetValue1(boolean AfficheGraphiques){
		double id;
		try {
			id = Double.parseDouble(valeurEnter2_transf.getText().toString());
		} catch (Exception e) {
			if (AfficheGraphiques){
				imageEnter2_transf.setImageResource(R.drawable.triangle_rouge);
				imageEnter2_transf.setVisibility(ImageView.VISIBLE);
				id = -1.23456789e8;
			}else{
				id = 0.0;
			}
		}
		return id;
	}

	/**
	 * Same rules as GetValue1, applied to the second input and its marker.
	 */
	private double GetValue2(boolean AfficheGraphiques){
		double id;
		try {
			id = Double.parseDouble(valeurEnter3_transf.getText().toString());
		} catch (Exception e) {
			if (AfficheGraphiques){
				imageEnter3_transf.setImageResource(R.drawable.triangle_rouge);
				imageEnter3_transf.setVisibility(ImageView.VISIBLE);
				id = -1.23456789e8;
			}else{
				id = 0.0;
			}
		}
		return id;
	}


	/**
	 * Asks whether the quality was meant as a fraction or as a percentage. Qinit is shown times
	 * 100, and the alternative is that value times 100 again. With Qinit = 0.005, "keep" reads 0.5
	 * % and "change" reads 50 %.
	 */
	private void showEditDialog(final ClearableEditText EditTextQuality, final double Qinit) {
		new AlertDialog.Builder(getActivity())
				.setTitle(alert_qualite_titre_transf)
				.setMessage(alert_qualite_text+" "+ Fct.MiseEnForme(Qinit*100,3)+" %")
				.setPositiveButton(alert_qualite_keep+" "+ Fct.MiseEnForme(Qinit*100,3)+" %", new DialogInterface.OnClickListener() {
					// Keeping the value changes nothing, so no recalculation is needed.
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton(alert_qualite_change+" "+ Fct.MiseEnForme(Qinit*10000,3)+" %", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Writes Qinit*10000 back into the field (50 for Qinit = 0.005), then
						// reruns the calculation with the new text.
						EditTextQuality.setText(Fct.MiseEnForme(Qinit*10000,3), true);
						calculate_transf();
					}
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	/**
	 * Rebuilds every unit spinner and then restores its selection. The order matters: setAdapter
	 * replaces the list a spinner shows, so each selection is restored only after all adapters are
	 * set. The restore uses the saved unit_Out_ text, which must match an entry of the new list
	 * exactly.
	 */
	void updateUnits() {
		setModifChoix2_transf();
		setModifChoix3_transf();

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

		// The volume spinner shows volume units when the first volumeDensity entry is chosen, and
		// density units otherwise. The liquid and vapour volume spinners always use volume units.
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


		// The State2 spinner shares the temperature unit list.
		unite_State2.setAdapter(SteamPropertyActivity.liste_unite_temperature);
		unite_flow.setAdapter(SteamPropertyActivity.liste_unite_Flow);
		unite_LiqFlow.setAdapter(SteamPropertyActivity.liste_unite_Flow);
		unite_VapFlow.setAdapter(SteamPropertyActivity.liste_unite_Flow);

		int ID;

		// getPosition looks up the saved text in the same list that was just set on the spinner.
		ID = SteamPropertyActivity.liste_unite_temperature.getPosition(unit_Out_T);
		unite_temperature.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Pressure.getPosition(unit_Out_P);
		unite_pressure.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_Out_H);
		unite_enthalpy.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_Out_Hliq);
		unite_LiqEnthalpy.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Enthalpy.getPosition(unit_Out_Hvap);
		unite_VapEnthalpy.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Entropy.getPosition(unit_Out_S);
		unite_entropy.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Entropy.getPosition(unit_Out_Sliq);
		unite_LiqEntropy.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Entropy.getPosition(unit_Out_Svap);
		unite_VapEntropy.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Quality.getPosition(unit_Out_Q);
		unite_quality.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Cp.getPosition(unit_Out_Cp);
		unite_Cp.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Cp.getPosition(unit_Out_Cpliq);
		unite_LiqCp.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Cp.getPosition(unit_Out_Cpvap);
		unite_VapCp.setSelection(ID, true);

		ID = SteamPropertyActivity.liste_unite_Cv.getPosition(unit_Out_Cv);
		unite_Cv.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Cv.getPosition(unit_Out_Cvliq);
		unite_LiqCv.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Cv.getPosition(unit_Out_Cvvap);
		unite_VapCv.setSelection(ID, true);

		ID = SteamPropertyActivity.liste_unite_Visco.getPosition(unit_Out_Visco);
		unite_Visco.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Visco.getPosition(unit_Out_Viscoliq);
		unite_LiqVisco.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Visco.getPosition(unit_Out_Viscovap);
		unite_VapVisco.setSelection(ID, true);

		ID = SteamPropertyActivity.liste_unite_Gamma.getPosition(unit_Out_Gamma);
		unite_Gamma.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Gamma.getPosition(unit_Out_Gammaliq);
		unite_LiqGamma.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Gamma.getPosition(unit_Out_Gammavap);
		unite_VapGamma.setSelection(ID, true);

		ID = SteamPropertyActivity.liste_unite_Compressibility.getPosition(unit_Out_Compressibility);
		unite_Compressibility.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Compressibility.getPosition(unit_Out_Compressibilityvap);
		unite_VapCompressibility.setSelection(ID, true);

		ID = SteamPropertyActivity.liste_unite_Volume.getPosition(unit_Out_V);
		unite_volume.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Volume.getPosition(unit_Out_Vliq);
		unite_LiqVolume.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Volume.getPosition(unit_Out_Vvap);
		unite_VapVolume.setSelection(ID, true);

		ID = SteamPropertyActivity.liste_unite_IntEnergy.getPosition(unit_Out_U);
		unite_IntEnergy.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_IntEnergy.getPosition(unit_Out_Uliq);
		unite_LiqIntEnergy.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_IntEnergy.getPosition(unit_Out_Uvap);
		unite_VapIntEnergy.setSelection(ID, true);

		ID = SteamPropertyActivity.liste_unite_temperature.getPosition(unit_Out_State2);
		unite_State2.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_Out_F);
		unite_flow.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_Out_Fliq);
		unite_LiqFlow.setSelection(ID, true);
		ID = SteamPropertyActivity.liste_unite_Flow.getPosition(unit_Out_Fvap);
		unite_VapFlow.setSelection(ID, true);

		// Runs after all selections are restored, so it sees the final unit choices.
		setModifUnitS();
	}

}
