package com.ALRIVEX.steampropertyDonation;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Shows the state at index 1 of SteamPropertyActivity's arrays and, for most single values, its
 * change from the state at index 0, converted into the unit chosen for each output.
 */
public class Fragment_transf extends Fragment {
	/**
	 * Text shown in place of any value equal to the failure marker -1.23456789E08.
	 */
	String Error;
	String StateSub;
	String StateSuper;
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
	TextView texteSortie;
	TextView valeurSortie;

	TableRow ligneSortieT;
	TableRow ligneSortie;

	/**
	 * Labels for the output row: heating or cooling when Transf[1] is 0, heatcons or heatprod when
	 * it is 2.
	 */
	String heating;
	String cooling;
	String heatcons;
	String heatprod;

	TextView valeurTemperature ;
	TextView valeurPressure ;

	TextView valeurFlow ;
	TextView valeurLiqFlow ;
	TextView valeurVapFlow ;
	TextView valeurEnthalpy ;
	TextView valeurLiqEnthalpy ;
	TextView valeurVapEnthalpy ;
	TextView valeurEntropy ;
	TextView valeurLiqEntropy ;
	TextView valeurVapEntropy ;
	TextView valeurQuality ;
	TextView valeurCp ;

	TextView valeurCv ;
	TextView valeurVisco ;
	TextView valeurGamma ;
	TextView valeurCompressibility ;
	TextView valeurEnthalpVapor ;

	TextView valeurLiqCp ;
	TextView valeurVapCp ;
	TextView valeurLiqCv ;
	TextView valeurVapCv ;
	TextView valeurLiqVisco ;
	TextView valeurVapVisco ;
	TextView valeurLiqGamma ;
	TextView valeurVapGamma ;
	TextView valeurVapCompressibility ;
	TextView valeurVolume ;
	TextView valeurLiqVolume ;
	TextView valeurVapVolume ;
	TextView valeurIntEnergy ;
	TextView valeurLiqIntEnergy ;
	TextView valeurVapIntEnergy ;
	TextView valeurState;



	View ligneTrait2 ;

	TextView texteLiqCompo;
	TableLayout tableLiqCompo ;

	View ligneTrait3;

	TextView texteVapCompo;
	TableLayout tableVapCompo;


	TableRow ligneCpT ;
	TableRow ligneCp ;

	TableRow ligneCvT ;
	TableRow ligneCv ;

	TableRow ligneViscoT ;
	TableRow ligneVisco ;

	TableRow ligneGammaT ;
	TableRow ligneGamma ;

	TableRow ligneCompressibilityT ;
	TableRow ligneCompressibility ;


	TableRow ligneEnthalpVaporT ;
	TableRow ligneEnthalpVapor ;

	TableRow ligneState2T ;
	TableRow ligneState2 ;
	TextView texteState2 ;
	TextView valeurState2 ;

	TableRow ligneFlowT ;
	TableRow ligneFlow ;

	TableRow ligneLiqFlowT ;
	TableRow ligneLiqFlow ;

	TableRow ligneVapFlowT ;
	TableRow ligneVapFlow ;


	/**
	 * Fills every value view and sets row visibility from the activity's static arrays. erase()
	 * runs first, so any view this pass does not write keeps whatever erase() left.
	 */
	private void write() {
		erase();


		// This choice reads Q[1], while the value branches below read Qmaster[1]. Here -1 counts
		// as single-phase along with 0 and 1. Any other value shows the liquid and vapour
		// composition tables.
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

			// Compressibility is hidden only when Q[1] is exactly 0. It stays visible for 1 and
			// -1.
			if (SteamPropertyActivity.Q[1]==0.) {
				ligneCompressibility.setVisibility(View.GONE);
				ligneCompressibilityT.setVisibility(View.GONE);
			}
			else {
				ligneCompressibility.setVisibility(View.VISIBLE);
				ligneCompressibilityT.setVisibility(View.VISIBLE);

			}


			// The latent heat row belongs only to the two-phase layout.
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

			// In the two-phase layout, Cp, Cv, viscosity, gamma and compressibility are hidden as
			// single values. They appear per phase in the composition tables.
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


		// The output and flow rows are made visible on every call. The switch on Transf[1] at the
		// end may hide them again, so it must stay after these lines or hidden rows would
		// reappear.
		ligneSortieT.setVisibility(View.VISIBLE);
		ligneSortie.setVisibility(View.VISIBLE);


		ligneFlowT.setVisibility(View.VISIBLE);
		ligneFlow.setVisibility(View.VISIBLE);

		ligneLiqFlowT.setVisibility(View.VISIBLE);
		ligneLiqFlow.setVisibility(View.VISIBLE);

		ligneVapFlowT.setVisibility(View.VISIBLE);
		ligneVapFlow.setVisibility(View.VISIBLE);


		valeurState.setText(SteamPropertyActivity.Statemaster[1]);
		// t holds the formatted value and difpm the bracketed change written on a second line
		// under it.
		String t; String dif; String difpm;
		SpannableString SpanString;

		// -1.23456789E08 marks a value that could not be computed
		if (SteamPropertyActivity.Tmaster[1]==-1.23456789E08 ){valeurTemperature.setText(Error);}
		else {
			t=Fct.MiseEnForme(Fct.Out_temperature(SteamPropertyActivity.Tmaster[1], unit_Out_T),SteamPropertyActivity.nb_decimal);
			// Any change under 1e-08 in the output unit shows as "(=)" rather than a signed zero.
			// The change goes through Out_diffTemperature, not Out_temperature, so the two
			// conversions must be kept apart when units change.
			if (Math.abs(Fct.Out_diffTemperature(SteamPropertyActivity.Tmaster[1]-SteamPropertyActivity.Tmaster[0], unit_Out_T))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_diffTemperature(SteamPropertyActivity.Tmaster[1]-SteamPropertyActivity.Tmaster[0], unit_Out_T),SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			// Shrinks the newline and the bracketed change to 75% size. With t = "120.5" and difpm
			// = "(+20.5)", the span covers characters 5 to 12 of the 13-character string.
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

		if (SteamPropertyActivity.Fmaster[1]==-1.23456789E08 ){valeurFlow.setText(Error);}
		else {
			// Flow is shown without a change line.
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


		// Internal energy is derived from the volume, so a failed volume marks both fields as
		// errors.
		if (SteamPropertyActivity.Vmaster[1]==-1.23456789E08 ){
			valeurIntEnergy.setText(Error);
			valeurVolume.setText(Error);
		}
		else {
			t=Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vmaster[1], unit_Out_V), SteamPropertyActivity.nb_decimal);
			if (Math.abs(Fct.Out_volume(SteamPropertyActivity.Vmaster[1]-SteamPropertyActivity.Vmaster[0], unit_Out_V))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_volume(SteamPropertyActivity.Vmaster[1]-SteamPropertyActivity.Vmaster[0], unit_Out_V), SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
			valeurVolume.setText( SpanString);

			// internal energy U = H - P*V
			t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1] - SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vmaster[1]*1000.0, unit_Out_U), SteamPropertyActivity.nb_decimal);
			// The change in U is U at index 1 minus U at index 0, each computed from its own H, P
			// and V.
			if (Math.abs(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1]-SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vmaster[1]*1000.0-(SteamPropertyActivity.Hmaster[0]- SteamPropertyActivity.Pmaster[0]*SteamPropertyActivity.Vmaster[0]*1000.0), unit_Out_U))<1e-08) difpm="(=)";
			else difpm="("+Fct.MiseEnFormePM(Fct.Out_enthalpy(SteamPropertyActivity.Hmaster[1] - SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vmaster[1]*1000.0-(SteamPropertyActivity.Hmaster[0]- SteamPropertyActivity.Pmaster[0]*SteamPropertyActivity.Vmaster[0]*1000.0), unit_Out_U), SteamPropertyActivity.nb_decimal)+")";
			SpanString = new SpannableString( t+"\n"+difpm);
			SpanString.setSpan(new RelativeSizeSpan(0.75f), t.length(), SpanString.length(), 0); // set size
			valeurIntEnergy.setText( SpanString);
		}

		// Exactly 0 or 1 in Qmaster[1] selects the single-value table. Every other value, -1
		// included, fills the liquid and vapour values instead.
		if (SteamPropertyActivity.Qmaster[1]==0. || SteamPropertyActivity.Qmaster[1]==1. )
		{

			//table gas ou liquide
			if (SteamPropertyActivity.Cmaster[1]==-1.23456789E08 ){valeurCp.setText(Error);}
			else
			if (SteamPropertyActivity.Cmaster[1]==-1) {valeurCp.setText("");}
			else {
				t=Fct.MiseEnForme(Fct.Out_Cp(SteamPropertyActivity.Cmaster[1] , unit_Out_Cp), SteamPropertyActivity.nb_decimal);
				// When the index-0 quality lies strictly between 0 and 1, only the value is shown
				// and no change line is computed for Cp.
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
				// Same rule as Cp: no change line when the index-0 state lies strictly between 0
				// and 1.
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

			// The per-phase Cp, Cv, viscosity, gamma and compressibility values are tested only
			// for -1, which blanks them.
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

			if (SteamPropertyActivity.Vliqmaster[1]==-1.23456789E08 ){valeurLiqVolume.setText(Error);}
			else
			{t=Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vliqmaster[1], unit_Out_Vliq), SteamPropertyActivity.nb_decimal);
				valeurLiqVolume.setText( t);
				// Liquid internal energy uses the overall pressure Pmaster[1] with the liquid
				// enthalpy and volume, with the same 1000 factor as above.
				t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hliqmaster[1] - SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vliqmaster[1]*1000.0, unit_Out_Uliq), SteamPropertyActivity.nb_decimal);
				valeurLiqIntEnergy.setText( t);
			}
			if (SteamPropertyActivity.Vvapmaster[1]==-1.23456789E08 ){valeurVapVolume.setText(Error); }
			else
			{t=Fct.MiseEnForme(Fct.Out_volume(SteamPropertyActivity.Vvapmaster[1], unit_Out_Vvap), SteamPropertyActivity.nb_decimal);
				valeurVapVolume.setText( t );
				// Vapour internal energy likewise uses Pmaster[1] with the vapour enthalpy and
				// volume.
				t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.Hvapmaster[1] - SteamPropertyActivity.Pmaster[1]*SteamPropertyActivity.Vvapmaster[1]*1000.0, unit_Out_Uvap), SteamPropertyActivity.nb_decimal);
				valeurVapIntEnergy.setText( t);
			}
		}

		// The extra state row appears only for quality exactly 0 or 1.
		if (SteamPropertyActivity.Qmaster[1]==0. || SteamPropertyActivity.Qmaster[1]==1. ) {

			ligneState2T.setVisibility(View.VISIBLE);
			ligneState2.setVisibility(View.VISIBLE);

			if (SteamPropertyActivity.Qmaster[1]==0.)
			{
				texteState2.setText(StateSub);
				// For quality 0, the shown temperature gap is StmPT2(P) minus T. For quality 1,
				// the order flips to T minus StmPT2(P). Both go through Out_diffTemperature
				// because each is a difference.
				dif=Fct.MiseEnForme(Fct.Out_diffTemperature(Fct.StmPT2(SteamPropertyActivity.Pmaster[1])-SteamPropertyActivity.Tmaster[1], unit_Out_State2),SteamPropertyActivity.nb_decimal);
				valeurState2.setText(dif);
			}
			else {
				texteState2.setText(StateSuper);
				dif=Fct.MiseEnForme(Fct.Out_diffTemperature(SteamPropertyActivity.Tmaster[1]-Fct.StmPT2(SteamPropertyActivity.Pmaster[1]), unit_Out_State2),SteamPropertyActivity.nb_decimal);
				valeurState2.setText(dif);
			}
		}
		else
		{ligneState2T.setVisibility(View.GONE);
			ligneState2.setVisibility(View.GONE);}

		// Latent heat is written only for quality strictly between 0 and 1.
		if ((SteamPropertyActivity.Qmaster[1]>0) && (SteamPropertyActivity.Qmaster[1]<1)) {
			if (SteamPropertyActivity.DHmaster[1]==-1.23456789E08 ){valeurEnthalpVapor.setText(Error);}
			else
			{t=Fct.MiseEnForme(Fct.Out_enthalpy(SteamPropertyActivity.DHmaster[1], unit_Out_EnthalpVapor), SteamPropertyActivity.nb_decimal);
				valeurEnthalpVapor.setText( t);
			}
		}

		// Final visibility per transformation kind. Any other Transf value leaves the output and
		// flow rows visible as set above.
		switch (SteamPropertyActivity.Transf[1]) {
			case 0:
			{
				// A zero power hides the output row and all three flow rows.
				if (SteamPropertyActivity.Pu[1]==0.){
					ligneSortieT.setVisibility(View.GONE); ligneSortie.setVisibility(View.GONE);
					ligneFlowT.setVisibility(View.GONE); ligneFlow.setVisibility(View.GONE);
					ligneLiqFlowT.setVisibility(View.GONE); ligneLiqFlow.setVisibility(View.GONE);
					ligneVapFlowT.setVisibility(View.GONE); ligneVapFlow.setVisibility(View.GONE);
				}
				else {
					// The label carries the sign of Pu[1], so the value is shown as its absolute
					// value. For example, Pu[1] = -250 shows the cooling label with 250.
					if (SteamPropertyActivity.Pu[1]>0.) texteSortie.setText(heating);
					else
					if (SteamPropertyActivity.Pu[1]<0.) texteSortie.setText(cooling);
					valeurSortie.setText(Fct.MiseEnForme(Fct.Out_puissance(Math.abs(SteamPropertyActivity.Pu[1]), unit_Pu) ,SteamPropertyActivity.nb_decimal));
				}

			}
			break;
			case 1:
			{
				// For this kind the output row is always hidden. The flow rows are hidden only
				// when F[1] is exactly 0.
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
				// Same rules as case 0, with the heatcons and heatprod labels.
				if (SteamPropertyActivity.Pu[1]==0.){
					ligneSortieT.setVisibility(View.GONE); ligneSortie.setVisibility(View.GONE);
					ligneFlowT.setVisibility(View.GONE); ligneFlow.setVisibility(View.GONE);
					ligneLiqFlowT.setVisibility(View.GONE); ligneLiqFlow.setVisibility(View.GONE);
					ligneVapFlowT.setVisibility(View.GONE); ligneVapFlow.setVisibility(View.GONE);
				}
				else
				{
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

}
