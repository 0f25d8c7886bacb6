package com.ALRIVEX.steampropertyDonation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ALRIVEX.graphView.GraphView;
import com.ALRIVEX.graphView.GraphView.GraphViewData;
import com.ALRIVEX.graphView.GraphViewSeries;
import com.ALRIVEX.graphView.GraphViewSeries.GraphViewSeriesStyle;
import com.ALRIVEX.graphView.LegendStyle;
import com.ALRIVEX.graphView.LegendValue;
import com.ALRIVEX.graphView.LineGraphView;

public class GraphActivity extends FragmentActivity implements GraphUnitsDialogBoxActivity.GraphUnitsDialogBoxActivityListener{

	
	// Constantes pour les réglages
	// Indices des grandeurs (tableau units)
	public static final int T = 1, P = 0, H = 2, S = 3, V = 4, Q = 5;
	/**
	 * Entries are graph-type codes (TfH, PfH, HfS), not quantity indices: this single entry offers
	 * P = f(H) only. Spinner positions index this array, so typeGraphT must stay parallel to it.
	 */
	public static final int[] typeGraph = {GraphActivity.PfH};
	public static String[] typeGraphT;
	// Les types de graphiques
	public static final int TfH = 0, PfH = 1 , HfS = 2;


	// Composants du layout
	Button button_set_units;
	Spinner spinner_type_graph;
	static LinearLayout layout;

	
	// Variables réglages
	int type;
	
	//  autres variables
	Context context;
	GraphView graphView;
	ArrayAdapter<CharSequence> liste_choix_graph;
	public static String[] units;	
	GraphViewSeries exampleSeries;
	
	
	private OnClickListener set_units = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	Log.v("GraphActivity","set_units");

            // Open dialog box for Set unités
        	DialogFragment unitsDialogbox = new GraphUnitsDialogBoxActivity();
        	unitsDialogbox.show(getSupportFragmentManager(), "fragment_edit_name");
        	
        }
    };
    
    private OnItemSelectedListener type_graph =new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
        	Log.v("GraphActivity","type_graph");

			// arg2 is ignored; the spinner's position is read directly and indexes typeGraph.
			type = typeGraph[spinner_type_graph.getSelectedItemPosition()];
			draw();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	
    };
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("GraphActivity","onCreate");

		setContentView(R.layout.graph);

		context = this;
		
		// ####  Interface
		layout = (LinearLayout) findViewById(R.id.graph1);
		spinner_type_graph = (Spinner) findViewById(R.id.spinner_type_graph);
		button_set_units = (Button) findViewById(R.id.button_set_units);
		
		// charger les unités
		units = new String[6];
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// Each graph unit falls back first to the matching general output-unit preference, then to
		// a fixed default. Only the graph_unit_* keys are written by this class.
		units[T] = sharedPref.getString("graph_unit_T", sharedPref.getString("unite_Out_temperature","°C"));
		units[P] =sharedPref.getString("graph_unit_P", sharedPref.getString("unite_Out_pressure","bar (a)"));
		units[H] =sharedPref.getString("graph_unit_H", sharedPref.getString("unite_Out_enthalpy","kJ/kg"));
		units[S]=sharedPref.getString("graph_unit_S", sharedPref.getString("unite_Out_entropy","kJ/kg/K"));
		units[V]=sharedPref.getString("graph_unit_V", sharedPref.getString("unite_Out_volume","m3/kg"));
		units[Q]=sharedPref.getString("graph_unit_Q", sharedPref.getString("unite_Out_quality","%"));

		// draw() reads units and title(), so units must be loaded before the first selection
		// callback runs.
		spinner_type_graph.setOnItemSelectedListener(type_graph);
		button_set_units.setOnClickListener(set_units);
		

		// Data de base pour le graph
		exampleSeries = new GraphViewSeries(new GraphViewData[] {
                new GraphViewData(0, 0.0d)
                , new GraphViewData(1, 1.0d)
        });

		
		
		// Listes des graphiques
		Log.v("GraphActivity","A");
		// Labels are built parallel to typeGraph so spinner positions map to the same entries. A
		// code outside the three cases leaves a null label.
		typeGraphT = new String[typeGraph.length];
		for (int i=0; i<typeGraph.length;i++) {
			switch (typeGraph[i])
			{
			case TfH :
				typeGraphT[i] = "T = f(H)";
				break;
			case PfH :
				typeGraphT[i] = "P = f(H)";
				break;
			case HfS :
				typeGraphT[i] = "H = f(S)";
				break;
			}
		}
		Log.v("GraphActivity","B");
		//		Adapter1 pour spinner

		liste_choix_graph = new ArrayAdapter<CharSequence>(this, R.layout.spinnertext, typeGraphT );
		liste_choix_graph.setDropDownViewResource(R.layout.spinnertext_list);
		spinner_type_graph.setAdapter(liste_choix_graph);
		spinner_type_graph.setSelection(0); // valeur par défaut
		
		
		

		Log.v("GraphActivity","C");
	
	}

	
	private void draw() {

		Log.v("GraphActivity","draw");


		// Each draw replaces the previous view with a new LineGraphView.
		layout.removeAllViews();

		graphView = new LineGraphView(this, title(type) ); // instance de la classe graph
		graphView.interrupt();
		graphView.addSeries(exampleSeries, true); // data : pointer sur le tableau de points
		graphView.setScrollable(true);
		graphView.setScalable(true);
		
		switch (type)
		{
		case TfH :
			// The T = f(H) viewport is in internal units. P = f(H) converts its Y bounds with
			// Out_pressure, so that axis is in the display unit.
			graphView.setViewPort(0, 5000, 0, 1000);
			graphView.setMinMaxView(0, 5000, 0, 1000); // viewport max
			break;
		case PfH :
			graphView.setViewPort(0, 5000, Fct.Out_pressure(0.0,units[P]) , Fct.Out_pressure(50.0,units[P]));
			graphView.setMinMaxView(0, 5000, Fct.Out_pressure(0.0,units[P]) , Fct.Out_pressure(50.0,units[P])); // viewport max
			break;
		case HfS :
			graphView.setViewPort(0, 15, 0, 5000);
			// The initial view shows H up to 5000, while scrolling and zooming may reach 8000.
			graphView.setMinMaxView(0, 15, 0, 8000); // viewport max
			break;
		}

		graphView.setActivity(this);
		try {
			// The view gets this method by name through reflection. Renaming rCalculateData,
			// giving it parameters or moving it to a superclass makes getDeclaredMethod throw, and
			// that exception is only logged while drawing goes on.
			graphView.setMethod(this.getClass().getDeclaredMethod("rCalculateData"));
		} catch (NoSuchMethodException e) {
			Log.e("setMethod", "NoSuchMethodException");
			e.printStackTrace();
		}
		graphView.setShowValue(true);
		layout.addView(graphView); // On ajoute la vue graphique


		
		// graphView must already be assigned and configured, because rCalculateData reads the
		// field.
		graphView.calculateData();
		
	}
	
    /**
     * Returns an empty title for any code other than the three graph types.
     */
    private String title(int graphTypeT) {
		String retour = "";
		
    	switch (graphTypeT) {
		case TfH : 
			retour = "T (" + units[T] + ") / H (" + units[H] + ")";
			break;
		case PfH : 
			retour = "P (" + units[P] + ") / H (" + units[H] + ")";
			break;
		case HfS:
			retour = "H (" + units[H] + ") / S (" + units[S] + ")";
			break;
		}
			
		return retour;
	}


	// Update unit when return of DialogBox_Units
	@Override
	public void onFinishGraphUnitsDialogBoxActivity(String[] inputText) {

		// The dialog's array replaces units and must hold at least six entries, indexed by P, T,
		// H, S, V and Q.
		units=inputText;
		
		// Enregistrement dans les SharedPreferences

		SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();

		mEditor.putString("graph_unit_T", units[T]);
		mEditor.putString("graph_unit_P", units[P]);
		mEditor.putString("graph_unit_H", units[H]);
		mEditor.putString("graph_unit_S", units[S]);
		mEditor.putString("graph_unit_V", units[V]);
		mEditor.putString("graph_unit_Q", units[Q]);
		// commit writes synchronously, so the preferences are stored before the redraw.
		mEditor.commit();


		
		// update if changes (for example user can change "°C" by "°F" or "kJ/kg" by "BTU/lb")
 
		type = typeGraph[spinner_type_graph.getSelectedItemPosition()];

		// Redraw so the title, axis bounds and labels use the new units.
		draw();
		
	}
 

	/**
	 * Picks a round grid step for [DataMinF, DataMaxF]: a power of ten, halved when it would give
	 * fewer than 10 intervals, plus the first and last multiples of that step inside the interval.
	 * DataMaxF must be greater than DataMinF; nb is not read.
	 */
	class CalcRanges {
		public final double rangeF, minF, maxF;
		public final int nbF;
		public CalcRanges(double DataMinF, double DataMaxF, int nb) {
			// RANGE, Décalage (plusieurs cas)
			
			
	    	double rangeFi = Math.pow(10, Math.round(Math.log10(DataMaxF-DataMinF)-1));
	    	// For 10 to 250, log10(240) - 1 is about 1.38, which rounds to 1, so rangeFi = 10.
	    	// 240/10 + 1 = 25 is not below 11, so the step stays 10. A span of 60 gives 60/10 + 1
	    	// = 7, so the step is halved to 5.
	    	if (((DataMaxF-DataMinF)/rangeFi)+1 < 11) { // cas ou il y a peu de valeurs
	    		rangeF = rangeFi/2;
	    	} else { // Nombre de valeurs trop grand => On aggrandi le range
	    		rangeF = rangeFi;
	    	}
	    	// Adding 0.5 before rounding moves minF up to the next multiple, and a bound already
	    	// on a multiple also moves one step up: 10/10 + 0.5 = 1.5 rounds to 2, so minF = 20.
	    	// Subtracting 0.5 keeps maxF at or below DataMaxF: 250/10 - 0.5 = 24.5 rounds to 25,
	    	// so maxF = 250.
	    	double coeffminF = Math.round(DataMinF/rangeF +0.5); 
	    	minF = coeffminF*rangeF;
	    	double coeffmaxF = Math.round(DataMaxF/rangeF -0.5);
	    	maxF = coeffmaxF*rangeF;
	    	// Number of gridlines, both ends included: (250 - 20)/10 + 1 = 24.
	    	nbF = (int)((maxF-minF)/rangeF + 1);
	    	
		}
	}
	

	
	/**
		Fonction appelée par GraphView pour dessiner les courbes
		spécifiques selon les graphiques à  dessiner
		les graphiques peuvent être de 3 sortes
     */
	public void rCalculateData() {
		
		// Called by the view after draw(). Builds the curves for the current type from the visible
		// range, adding each series through rAddseries. A true result returns at once, so later
		// curves and legend entries are not added. Legend styles go to legendStyleList, per-curve
		// labels to legendValueList.
		CalcRanges calculRanges;
		double Smin, Smax, intervS, Pmin, Pmax, Tmin, Tmax, Hmin, Hmax, intervF, intervFi;
		double[][] minF_;
		double[] minF_V;
		double[][] maxF_;
		double[] maxF_V;
		
		GraphViewSeriesStyle styleL;
		LegendStyle l_style;
		GraphViewSeriesStyle dotted1 ; 
		int dotNumber; 
		int NbPoints = 100; // nb de points pour dessiner une courbe
		
		Log.v("calculateData","Start");
		
		Log.v("calculateData","typeGraph = " + typeGraph);
		
		switch (type)
		{

		// -----------------------
		// Graphique T = f(H)
		// -----------------------
		case (TfH) :
			Log.v("calculateData","TfH");

			// SATURATION CURVE
			Tmin = Math.max(graphView.getMinY(false), 273.15);
			// The temperature window is the viewport clipped to 273.15 below and Fct.Tc above. The
			// dome is drawn only if some range remains.
			Tmax = Math.min(graphView.getMaxY(false), Fct.Tc);

			if (Tmax > Tmin) { // Si graphique possible

				// 100 points give 99 intervals, so the last point lands on Tmax up to rounding.
				intervF = (Tmax-Tmin) / (NbPoints-1);

				GraphViewData[] dataArray1 = new GraphViewData[NbPoints]; // Liquide
				GraphViewData[] dataArray2 = new GraphViewData[NbPoints]; // Vapeur

				double TV = Tmin;
				for (int j=0; j<NbPoints; j++) {
					// Only an exact match with Fct.Tc takes the critical point, since TV is built
					// up by repeated addition.
					if (TV == Fct.Tc) {
						dataArray1[j] = new GraphViewData(Fct.StmPTH2(Fct.Tc, Fct.Pc), TV); // data
						dataArray2[j] = new GraphViewData(Fct.StmPTH2(Fct.Tc, Fct.Pc), TV); // data
					} else {
						dataArray1[j] = new GraphViewData(Fct.StmTQH2(TV, 0.0), TV); // data
						dataArray2[j] = new GraphViewData(Fct.StmTQH2(TV, 1.0), TV); // data
					}
					TV = TV + intervF; // increment de l'intervalle
				}

				styleL = new GraphViewSeriesStyle(Color.rgb(90, 250, 0), 2); // style courbe

				GraphViewSeries existingSeries = new GraphViewSeries("SaturationLiq", styleL, dataArray1); // data de la courbe
				if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton

				existingSeries = new GraphViewSeries("SaturationVap", styleL, dataArray2); // data de la courbe
				if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton
			}

			// ISOBAR CURVES : une courbe par décade de pression, de 0.01 à 100
			Hmin = Math.max(graphView.getMinX(false), 0.0D);
			Hmax = Math.min(graphView.getMaxX(false), Fct.Hmax());

			// Five isobars: i takes 0.01, 0.1, 1, 10 and about 100, which the 101 limit admits
			// despite rounding.
			for (double i =0.01; i<101.0; i = i*10) {

				if (Hmax > Hmin) {

					intervFi = (Hmax-Hmin) / (NbPoints-1) ;
					double HV = Hmin;

					GraphViewData[] dataArray = new GraphViewData[NbPoints];

		        	for (int j=0; j<NbPoints; j++) { // construction des données de la courbe avec la "styleL"

		    			// Inside the dome the isobar is flat at StmPT2(i); outside it, temperature
		    			// comes from StmPHT2. These T = f(H) series are not passed through
		    			// graphDataConvert.
		    			if (HV > (Fct.StmPQH2(i,0.0)) && HV < (Fct.StmPQH2(i,1.0))) { // dans la zone de saturation, la température reste celle de saturation
		    				dataArray[j] = new GraphViewData( HV, Fct.StmPT2(i) ); // data
		    			} else {
		    				dataArray[j] = new GraphViewData( HV, Fct.StmPHT2(i, HV) ); 
		    			}

		        		HV = HV + intervFi; // Décalage en H
		        	}

		        	styleL = new GraphViewSeriesStyle(Color.rgb(200, 50, 0), 2);

		        	// Ajout de la série (la courbe)
		        	GraphViewSeries existingSeries = new GraphViewSeries("Isobar", styleL, dataArray); // data de la courbe
		        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton
				}
			}

			break;
		
		// -----------------------
		// Grahique P = f(H)
		// -----------------------
		case (PfH) :
	    	Log.v("calculateData","PfH");
			
			graphView.setShowLegend(true); // On affiche la légende 
			graphView.setShowValue(true); // On affiche les valeurs quand on clique sur une courbe
			
	    	// SATURATION CURVE
        	Log.v("calculateData","courbe Saturation");

	    	
        	// Define Pmin and Pmax
        	Pmin = Math.max(Fct.In_pressure(graphView.getMinY(false), units[P]), Fct.Pmin());
        	// The y axis holds display pressure units, so viewport bounds go through In_pressure
        	// before being clipped to Fct.Pmin() and Fct.Pc.
        	Pmax = Math.min(Fct.In_pressure(graphView.getMaxY(false), units[P]), Fct.Pc);
        	
        	styleL = new GraphViewSeriesStyle(Color.rgb(0, 0, 0), 2);  // style courbe
        	dotted1 = new GraphViewSeriesStyle(Color.rgb(0, 0, 0), 1); // style courbe titillé (pour les courbes de titre)
        	l_style = new LegendStyle(styleL, "Quality"); // style légende
			graphView.legendStyleList.add(l_style);
			
        	if (Pmin < Pmax) {// Si graphique possible
        		
        		// intervalle
        		intervF = (Pmax-Pmin)/ (NbPoints-1) ; // (nb de points pour dessiner la courbe)
        		
        		// Rows 0 to 10 hold quality 0, 0.1, ... 1. Rows 0 and 10 are the saturation
        		// curves, drawn solid; the rest are dotted.
        		GraphViewData[][] dataArray = new GraphViewData[11][NbPoints];
        		
	    		// construction du tableau de data 2D, puis affichage de chaque courbe
        		
        		for (int j=0; j<=10; j++) {
	        		
        			double PV = Pmin;
        			for (int i=0; i<NbPoints; i++) { // construction des données de la courbe avec la "styleL"

        				// Only an exact match with Fct.Pc takes the critical point, since PV is
        				// built up by repeated addition.
        				if (PV == Fct.Pc) {
        					dataArray[j][i] = new GraphViewData(Fct.StmPTH2(Fct.Pc, Fct.Tc), Fct.Pc); // data
        				} else {
        					dataArray[j][i] = new GraphViewData(Fct.StmPQH2(PV,j/(double)10), PV); // data
        				}
        				PV = PV + intervF; // increment de l'intervalle
	        		
	        		}

        			// courbes de titre en pointillé, courbes de saturation (titre 0 et 1) en trait plein
        			GraphViewSeriesStyle styleCourbe;
        			String nomCourbe;
        			if (j != 0 && j != 10) {
        				styleCourbe = dotted1;
        				nomCourbe = "Quality";
        			} else {
        				nomCourbe = "Saturation";
        				styleCourbe = styleL;
        			}

	        		// After conversion (x from the H index, y from the P index) the row holds
	        		// display units, which the legend position and angle then use. Indices 50 and
	        		// 51 need NbPoints of at least 52.
	        		dataArray[j] = graphDataConvert(dataArray[j] , H , P);
	        		
	        		// Ajout de la série (la courbe)a  dessiner
		    		GraphViewSeries existingSeries = new GraphViewSeries(nomCourbe, styleCourbe, dataArray[j]);
		        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton

		        // LEGENDE VALEUR
		    		
		    		// Calculer l'angle de la tangente du point
					double angle = ((dataArray[j][51].getX() - dataArray[j][50].getX()) / (graphView.XviewportSize)) / ((dataArray[j][51].getY() - dataArray[j][50].getY()) / (graphView.YviewportSize));
					
					// The angle just computed is (dx / XviewportSize) / (dy / YviewportSize), a
					// slope in fractions of the viewport. A zero vertical step makes it infinite.
					String valueDataY = Fct.MiseEnForme(Fct.Out_quality(j/(double)10,units[Q]) , 1);

					// The suffix is appended only for "%"; other quality units show the bare
					// number.
					if (units[Q].equals("%")) {
						valueDataY = valueDataY + " %";
					}
					// add legend struct in memory
					LegendValue legendValue = new LegendValue(styleCourbe,valueDataY, (dataArray[j][50].getX()) ,  (dataArray[j][50].getY()), angle);
					graphView.legendValueList.add(legendValue);
        		
				} // END for intervals
        		
        	} else { // Sinon Pmax<Pmin => On affiche un message d'erreur
        		Log.v("calculateData","Pmax < Pmin");
        	}
        	
        	// IsOTHERMAL CURVE
        	Log.v("calculateData","Isotherm");
			        	
        	// Define Pmin and Pmax
        	Pmin = Math.max(Fct.In_pressure(graphView.getMinY(false), units[P]), Fct.Pmin());
        	// Isotherms and isentropes cap pressure at Fct.Pmax rather than Fct.Pc, and clip H to
        	// Fct.Hmin()..Fct.Hmax().
        	Pmax = Math.min(Fct.In_pressure(graphView.getMaxY(false), units[P]), Fct.Pmax);
        	
        	Hmin = Math.max(graphView.getMinX(false), Fct.Hmin());
        	Hmax = Math.min(graphView.getMaxX(false), Fct.Hmax());
        	
        	// Tmin, T max
        	Tmin = Fct.Out_temperature(Fct.StmPHT2( Pmin , Math.max(Fct.StmPTH2(Pmin, Fct.Tmin), Hmin) ) , units[T]);
        	// The coldest corner is Pmin with the larger of Hmin and H at Fct.Tmin. The hottest is
        	// Pmax with the smaller of Hmax and H at Fct.Tmax. Both temperatures come out in the
        	// display unit.
        	Tmax = Fct.Out_temperature(Fct.StmPHT2( Pmax , Math.min(Fct.StmPTH2(Pmax, Fct.Tmax), Hmax) ) , units[T]);
	
        	
        // Temperature bounds are rounded in the display unit so isotherms fall on round displayed
        // values. They are then converted back to the internal unit for the property calls.
        calculRanges = new CalcRanges(Tmin,Tmax,20);
        // Set Tmin and Tmax
        Tmin = Fct.In_temperature(calculRanges.minF, units[T]);
        Tmax = Fct.In_temperature(calculRanges.maxF, units[T]);
        int nbT = calculRanges.nbF;
        // Set Interval Tmin,Tmax
        intervFi = Tmax-Tmin ;
        // With 24 grid values the span from Tmin to Tmax splits into 23 intervals.
        intervFi = intervFi / (nbT-1);
        intervF = intervFi;

        // Define styleL = Orange
        styleL = new GraphViewSeriesStyle(Color.rgb(200, 50, 0), 1);
        
    	// LEGENDE : Add legend info in memory of page (not definitly add to view)
        l_style = new LegendStyle(styleL, "Isotherm"); // style légende
         		
    	graphView.legendStyleList.add(l_style);
    	
    	double TV = Tmin;
    	// The body runs at least once, and the Tmax >= Tmin check keeps that first pass from
    	// drawing on an empty range. The loop test is strict, so the isotherm at Tmax is drawn
    	// only if the summed TV stays just below it.
    	do {
    		
    		if (Tmax >= Tmin) {

    		// Below the critical temperature the isotherm has three pieces: compressed liquid from
    		// Pmax down to saturation, the plateau at Psat, and vapour from Psat down to Pmin.
    		// Each piece becomes its own series.
    		if (TV < Fct.Tc){ // Si T < Tc : liquide, palier de saturation puis vapeur
    		
				
				minF_ = new double[2][2]; // {{H, Pmax}, {Hsat liquide, Psat}}
				maxF_ = new double[2][2]; // {{H, Pmin}, {Hsat vapeur, Psat}}
 
				// Calcul des points Pmax, saturation et Pmin
		        minF_[0][0] = Fct.StmPTH2(Pmax,TV);
		        minF_[0][1] = Pmax;

		        minF_[1][0] = Fct.StmTQH2(TV , 0.0);
		        minF_[1][1] = Fct.StmTP2(TV);

		        maxF_[1][0] = Fct.StmTQH2(TV , 1.0);
		        maxF_[1][1] = minF_[1][1]; // même P que le liquide saturant

		        maxF_[0][0] = Fct.StmPTH2(Pmin,TV);
		        maxF_[0][1] = Pmin;

		        // Compte nombre de points, répartis selon les écarts de pression
				double ecartLiq = Math.abs(minF_[0][1] - minF_[1][1]);
				double ecartVap = Math.abs(maxF_[1][1] - maxF_[0][1]);
				double ecartTotal = ecartLiq + 0 + ecartVap;

				int PointsLiq = (int)Math.max(ecartLiq/ecartTotal*NbPoints, 2); // 2 minimum
				// 0/ecartTotal is always 0 here, so PointsSat is always 2. PointsLiq and PointsVap
				// share the 100 points in proportion to their pressure spans, each at least 2;
				// spans of 30 and 70 give 30 and 70 points.
				int PointsSat = (int)Math.max(0/ecartTotal*NbPoints, 2); // 2 minimum
				int PointsVap = (int)Math.max(NbPoints*(ecartVap/ecartTotal), 2); // 2 minimum

		        //	1ere partie : liquide, de Pmax à Psat
				double RangeP = (minF_[0][1] - minF_[1][1]) / (PointsLiq-1);
		        GraphViewData[] dataArray1 = new GraphViewData[PointsLiq]; // Liquide
		        double PV = minF_[0][1];
		        for (int j=0; j < PointsLiq-1 ; j++){
		    		dataArray1[j] = new GraphViewData( Fct.StmPTH2(PV, TV), PV ); // data
		    		PV = PV - RangeP;
		    	}
		        // The last liquid point sits on the saturated-liquid curve at the PV reached after
		        // PointsLiq-1 steps, which is Psat up to rounding, so the liquid piece meets the
		        // plateau.
		        dataArray1[PointsLiq-1] = new GraphViewData(Fct.StmPQH2(PV, 0.0), PV); // dernier point sur la courbe de saturation
			        	
		        // 2eme partie : palier de saturation, titre de 0 à 1
		        double intervQ = 1 / (PointsSat-1);
		        // intervQ above uses integer division. 1 / (PointsSat-1) gives 1 only because
		        // PointsSat is 2, so the plateau holds just its two ends, at quality 0 and 1. A
		        // larger PointsSat would make the step 0.
		        GraphViewData[] dataArray2 = new GraphViewData[PointsSat]; // Saturation
		        double QV = 0.0;
		        for (int j=0; j<PointsSat;j++){
		            dataArray2[j] = new GraphViewData(Fct.StmTQH2(TV , QV), Fct.StmTP2(TV) ); // data
		            QV = QV + intervQ;
		        }

		        // 3eme partie : vapeur, de Psat à Pmin
		        RangeP = (maxF_[1][1] - maxF_[0][1]) / (PointsVap-1);
		        PV = maxF_[1][1];
		        GraphViewData[] dataArray3 = new GraphViewData[PointsVap]; // Vapeur
		        // The vapour piece starts on the saturated-vapour curve at Psat, then steps down
		        // by RangeP towards Pmin.
		        dataArray3[0] = new GraphViewData(Fct.StmPQH2(PV,1.0),  PV); // premier point sur la courbe de saturation
		        PV = PV - RangeP;
		        for (int j=1; j < PointsVap ; j++){
		    		dataArray3[j] = new GraphViewData( Fct.StmPTH2(PV, TV), PV ); // data
		    		PV = PV - RangeP;
		        }

				// maintenant, on les convertit
				dataArray1 = graphDataConvert(dataArray1 , H , P);
				dataArray2 = graphDataConvert(dataArray2 , H , P);
				dataArray3 = graphDataConvert(dataArray3 , H , P);
				
				// addSeries
				
				GraphViewSeries existingSeries = new GraphViewSeries("Isotherm", styleL, dataArray1); // data de la courbe
	        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton
				
				existingSeries = new GraphViewSeries("Isotherm", styleL, dataArray2); // data de la courbe
	        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton
				
				existingSeries = new GraphViewSeries("Isotherm", styleL, dataArray3); // data de la courbe
	        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton

	        	

	        // LEGENDE VALEUR
	    		
	    		// Calculer l'angle de la tangente du point
				double angle = ((dataArray1[1].getX() - dataArray1[0].getX()) / (graphView.XviewportSize)) / ((dataArray1[1].getY() - dataArray1[0].getY()) / (graphView.YviewportSize));
				
				// Label and position come from the first liquid point, the Pmax end, already
				// converted to display units.
				String v = Fct.MiseEnForme(Fct.Out_temperature(TV,units[T]) , 1) + " " + units[T];
				
				
				// add legend struct in memory
				LegendValue legendValue = new LegendValue(styleL, v, (dataArray1[0].getX()) ,  (dataArray1[0].getY()), angle);
				graphView.legendValueList.add(legendValue);

	        	} else { // T >= Tc => pas de palier de saturation
	        		
	        		minF_ = new double[2][2]; // {{H, Pmax}, {H, Pmin}}
	        			// Calcul des points Pmax et Pmin
				        minF_[0][0] = Fct.StmPTH2(Pmax,TV);
				        minF_[0][1] = Pmax;
				        minF_[1][0] = Fct.StmPTH2(Pmin,TV);
				        minF_[1][1] = Pmin;

				        // Calcul des intervals de points à  créer
				        
				        double RangeP = Math.abs(minF_[1][1]-minF_[0][1])/(NbPoints-1);
				        // Above Fct.Tc there is no plateau: one series of 100 points from Pmax
				        // down to Pmin.
				        GraphViewData[] dataArray1 = new GraphViewData[NbPoints];

				        double PV = minF_[0][1]; // début des calculs à Pmax
				        
				        //	Creation	
			            for (int j=0; j<NbPoints; j++){
			            	dataArray1[j] = new GraphViewData( Fct.StmPTH2(PV, TV), PV ); // data
			        		PV = PV - RangeP;
			    		}

						dataArray1 = graphDataConvert(dataArray1 , H , P);
						
						
						GraphViewSeries existingSeries = new GraphViewSeries("Isotherm", styleL, dataArray1); // data de la courbe
			        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton

	        	// LEGENDE VALEUR
	    		
			        	// Calculer l'angle de la tangente du point
						double angle = ((dataArray1[1].getX() - dataArray1[0].getX()) / (graphView.XviewportSize)) / ((dataArray1[1].getY() - dataArray1[0].getY()) / (graphView.YviewportSize));
						
						String v = Fct.MiseEnForme(Fct.Out_temperature(TV,units[T]) , 1) + " " + units[T];
						
						
						// add legend struct in memory
						LegendValue legendValue = new LegendValue(styleL,v, (dataArray1[0].getX()) ,  (dataArray1[0].getY()), angle);
						graphView.legendValueList.add(legendValue);

	        	}
    		}
    		 TV = TV+intervF;
    	} while (TV < Tmax);

    	// ISOENTROP CURVE
    	Log.v("calculateData","Isentrop");

           	// Smin, Smax
        	Smin = Fct.StmPHS2( Pmax , Math.max(Fct.StmPTH2(Pmax, Fct.Tmin), Hmin) );
        	// Entropy bounds come from opposite corners: the lowest S at Pmax with low H, the
        	// highest at Pmin with high H. They stay in internal units, and CalcRanges on them
        	// sets the step intervS.
        	Smax = Fct.StmPHS2( Pmin , Math.min(Fct.StmPTH2(Pmin, Fct.Tmax), Hmax) );

    // Set S Ranges and interval
        calculRanges = new CalcRanges(Smin,Smax,20);
        Smin = calculRanges.minF;
        Smax = calculRanges.maxF;
        intervS = calculRanges.rangeF;

        // Define styleL = blue
        styleL = new GraphViewSeriesStyle(Color.rgb(0, 50, 200), 1);
        
    	// LEGENDE : Add legend info in memory of page (not definitly add to view)
        l_style = new LegendStyle(styleL, "Isentrop"); // style légende
         		
    	graphView.legendStyleList.add(l_style); // add legend struct in memory

    	double SV;
        // S = 0 is skipped at the start, and only an exact 0.0 is caught, here and after each
        // step.
        if (Smin == 0.0) {SV = Smin + intervS;} else {SV = Smin;} // éviter de calculer à S = 0
    	
    	do {
    		if (Smax > Smin) {
			// Points

				Log.v("calculateData","Calcul pour S= " + SV);
				
    			minF_V = new double[2]; // {H,P}
    			maxF_V = new double[2]; // {H,P}
    			// Tester si H pourait sortir du graphique
    			if (Fct.StmSHP2(SV,Hmax) == -1.23456789E08) { // si le point n'est pas dans le tableau
    					// StmSHP2 marks a point outside its table with this exact value, compared
    					// with ==, and the curve then starts at Pmax.
    					minF_V[1] = Pmax;
    				} else {
    					minF_V[1] = Math.min(Fct.StmSHP2(SV , Hmax), Pmax);
    				}
    			// The low-pressure end is where the isentrope meets Hmin, never below Pmin.
    			maxF_V[1] = Math.max(Fct.StmSHP2(SV , Hmin), Pmin);

    			// Calcul des points Pmax et Pmin
			        minF_V[0] = Fct.StmPSH2(minF_V[1],SV);

			        maxF_V[0] = Fct.StmPSH2(maxF_V[1],SV);
					
		        // Calcul des intervals de points à  créer
				        
			        
			    if (minF_V[1]-maxF_V[1] > (Pmax-Pmin)/40) { // Si on ne calcule pas à Bulle ou Rosée (sécurité)

			        // A curve is skipped when its pressure span is no more than 1/40 of the
			        // window's span. With Pmin 0.01 and Pmax 100 that limit is about 2.5.
			        intervFi = Math.abs(maxF_V[1]-minF_V[1])/(NbPoints-1);
			        
			        GraphViewData[] dataArray = new GraphViewData[NbPoints];
			        
			        double PV = minF_V[1];
			        
			        //	Creation	
		            for (int j=0; j<NbPoints; j++) { // construction des données de la courbe avec la "styleL"

			            dataArray[j] = new GraphViewData( Fct.StmPSH2(PV,SV) , PV); // data
			            
			            // Pointer PV par le bas en pression
			            PV = PV - intervFi; // increment
		            } // END

					dataArray = graphDataConvert(dataArray , H , P);

					
					GraphViewSeries existingSeries = new GraphViewSeries("Isentrop", styleL, dataArray); // data de la courbe
		        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton

	        	// LEGENDE VALEUR
		    		// Point de la légende au quart de la courbe
		        	int returnPlace = (int)(NbPoints * 0.25);

		    		// Calculer l'angle de la tangente du point
					double angle = ((dataArray[returnPlace+1].getX() - dataArray[returnPlace].getX()) / (graphView.XviewportSize)) / ((dataArray[returnPlace+1].getY() - dataArray[returnPlace].getY()) / (graphView.YviewportSize));
					
					// The label sits at index 25 (a quarter of NbPoints), and its angle uses
					// points 25 and 26, so NbPoints must stay above 26.
					String v = Fct.MiseEnForme(Fct.Out_entropy(SV,units[S]) , 1) + " " + units[S];
					
					// add legend struct in memory
					LegendValue legendValue = new LegendValue(styleL,v, (dataArray[returnPlace].getX()) ,  (dataArray[returnPlace].getY()), angle);
					graphView.legendValueList.add(legendValue);
	        	
			    } // END if Bulle ou Rosée
        	} // END if autre H ok
    		SV = SV + intervS; // S (J/Kg*K)
    		if (SV == 0.0) {SV = SV + intervS;} // éviter de calculer à S = 0
    	} while (SV < Smax);
			
			break;
			
		// --------------------------------
		// Graphique Molier : H = f(S)
		// --------------------------------

		case HfS:
			
			Log.v("calculateData","HfS");
			
	    	// SATURATION CURVE

        	// Define Pmin and Pmax

        	Pmin = Fct.Pmin();
        	Pmax = Fct.Pc;

        	styleL = new GraphViewSeriesStyle(Color.rgb(0, 0, 0), 2); // style courbe
        	dotted1 = new GraphViewSeriesStyle(Color.rgb(0, 0, 0), 1);  // style courbe titillé (pour les courbes de titre)

        	l_style = new LegendStyle(styleL, "Quality"); // style légende
			graphView.legendStyleList.add(l_style);
			
        	// These bounds are fixed at Fct.Pmin() and Fct.Pc and ignore the viewport. Points are
        	// spaced by the constant ratio (Pmax/Pmin)^(1/99). For a pressure ratio of 10^4 each
        	// step multiplies P by about 1.0975, so every decade gets the same number of points.
        	if (Pmax > Pmin) {// Si graphique possible
        		
        		// Répartition des points selon une loi logarithmique en pression
        		double intervFFAB = Math.pow((Pmax/Pmin), (double)1/((double)NbPoints-1));
	    		Log.v("calculateData","intervF = " + intervFFAB);
        		
        		GraphViewData[][] dataArray = new GraphViewData[11][NbPoints];
        		
	    		double PV = Pmin;
	    		
	    		// construction du tableau de data 2D
        		
        		for (int i=0; i<NbPoints; i++) { // construction des données de la courbe avec la "styleL"
        				
        			Log.v("calculateData","P = " + PV);

        			for (int j=0; j<=10; j++) {
        				// PV reaches Pc only by repeated multiplication, so this branch is taken
        				// only if the product equals Fct.Pc exactly.
        				if (PV == Fct.Pc) {
        					dataArray[j][i] = new GraphViewData(Fct.Sc(), Fct.Hc()); // data
        				} else {

        					// Rows hold x = entropy and y = enthalpy as returned by the property
        					// functions. These series are not passed through graphDataConvert.
        					dataArray[j][i] = new GraphViewData(Fct.StmPQS2(PV,j/10.0), Fct.StmPQH2(PV,j/10.0)); // data
        				}
        			}
	                
	                PV = PV * intervFFAB;
        		} // END for
	    		
        		//--- Ajouter les séries pour les courbes de titre à  partir du tableau 
        		
	    		for (int j=1; j<10;j++) { // Affichage des courbes
	        		
	        		// Ajout de la série (la courbe)a  dessiner
		    		GraphViewSeries existingSeries = new GraphViewSeries("Quality", dotted1, dataArray[j]);

		        	
		        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton


		        // LEGENDE VALEUR
		    		// Calculer l'angle de la tangente du point
					double angle = ((dataArray[j][51].getX() - dataArray[j][50].getX()) / (graphView.XviewportSize)) / ((dataArray[j][51].getY() - dataArray[j][50].getY()) / (graphView.YviewportSize));
					
					String valueDataY = Fct.MiseEnForme(Fct.Out_quality(j/(double)10,units[Q]) , 1);

					if (units[Q].equals("%")) {
						valueDataY = valueDataY + " %";
					}
					// add legend struct in memory
					LegendValue legendValue = new LegendValue(dotted1,valueDataY, (dataArray[j][50].getX()) ,  (dataArray[j][50].getY()), angle);
					graphView.legendValueList.add(legendValue);
        		
				} // END for intervals
	    		
	    		
	    		
		    	for (int j=0; j<=1;j++) { // Affichage des courbes saturation (courbes du haut et du Bas)
	    			
	    			// j = 0 and 1 select rows 0 and 10, the saturated-liquid and saturated-vapour
	    			// curves. Rows 1 to 9 were drawn above as dotted quality lines.
	    			dotNumber = j*10;
	        		
	        		// Ajout de la série (la courbe)a  dessiner
		    		GraphViewSeries existingSeries = new GraphViewSeries("Saturation", styleL, dataArray[dotNumber]); // data de la courbe
		        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton
		        	

			        // LEGENDE VALEUR
			    		
			    		// Calculer l'angle de la tangente du point
						double angle = ((dataArray[dotNumber][51].getX() - dataArray[dotNumber][50].getX()) / (graphView.XviewportSize)) / ((dataArray[dotNumber][51].getY() - dataArray[dotNumber][50].getY()) / (graphView.YviewportSize));
						
						// Out_quality gets j itself, 0 or 1, which equals the quality of row j*10.
						String valueDataY = Fct.MiseEnForme(Fct.Out_quality(j,units[Q]) , 1);

						if (units[Q].equals("%")) {
							valueDataY = valueDataY + " %";
						}
						
						// add legend struct in memory
						LegendValue legendValue = new LegendValue(styleL,valueDataY, (dataArray[dotNumber][50].getX()) ,  (dataArray[dotNumber][50].getY()), angle);
						graphView.legendValueList.add(legendValue);
	    			
		    	}
        		
        		
        		
        	} else { // Sinon Pmax<Pmin => On affiche un message d'erreur
        		Log.v("calculateData","Pmax < Pmin");
        	}
        	
        	// ISOENTROP CURVE
        	Log.v("calculateData","Isentrop");

        	// Define Smin and Smax (axe X)
        	Smin = Math.max(graphView.getMinX(false), Fct.Smin());
        	Smax = Math.min(graphView.getMaxX(false), Fct.Smax());

        	// Define Hmin and Hmax (axe Y)
        	Hmin = Math.max(graphView.getMinY(false), Fct.Hmin());
        	Hmax = Math.min(graphView.getMaxY(false), Fct.Hmax());
     
        	Smin = Fct.StmSHT2( Smin , Math.max(Fct.StmTSH2(Fct.Tmin, Smin), Hmax) );
        	Smax = Fct.StmSHT2( Smax , Math.min(Fct.StmTSH2(Fct.Tmax, Smax), Hmin) );
	
    // Set S Ranges and interval
        calculRanges = new CalcRanges(Smin,Smax,20);
        Smin = calculRanges.minF;
        Smax = calculRanges.maxF;
        Log.v("calculateData","Smin = " + Smin);
        Log.v("calculateData","Smax = " + Smax);
        Log.v("calculateData","range = " + calculRanges.rangeF);

        intervS = calculRanges.rangeF;
        // Set Intervals
        Log.v("calculateData","Smin = " + Smin);
        Log.v("calculateData","Smax = " + Smax);
        Log.v("calculateData","intervS = " + intervS);

        // Define styleL = blue
        styleL = new GraphViewSeriesStyle(Color.rgb(0, 50, 200), 1);
        
    	// LEGENDE : Add legend info in memory of page (not definitly add to view)
        l_style = new LegendStyle(styleL, "Isentrop"); // style légende
         		
    	graphView.legendStyleList.add(l_style); // add legend struct in memory
    	
    	// Smin itself is the running entropy here. It advances by intervS each pass, so after the
    	// loop it no longer holds the lower bound. The test uses the fixed saturation Pmax and
    	// Pmin, and S = 0 is not skipped in this loop.
    	do {
    		
    		if (Pmax > Pmin){
			        
				Log.v("calculateData","Calcul pour S= " + Smin);
				
    			minF_V = new double[2];
    			maxF_V = new double[2];

    			// Tester si H pourait sortir du graphique
    			if (Fct.StmSHP2(Smin,Hmax) == -1.23456789E08) { // si le point n'est pas dans le tableau
    					minF_V[1] = Pmax;
			        } else {
					        	minF_V[1] = Math.min(Fct.StmSHP2(Smin , Hmax), Pmax);
					        }
    			
    			
    			maxF_V[1] = Math.max(Fct.StmSHP2(Smin , Hmin), Pmin);

    			// Calcul des points Pmax et Pmin
			        minF_V[0] = Fct.StmPSH2(minF_V[1],Smin);

			        maxF_V[0] = Fct.StmPSH2(maxF_V[1],Smin);

		        // Calcul des intervals de points à  créer
				        
			        
			        if (minF_V[1]-maxF_V[1] > (Pmax-Pmin)/40) { // Si on ne calcule pas à Bulle ou Rosée (sécurité)

				        intervFi = Math.abs(maxF_V[1]-minF_V[1])/(NbPoints-1);
				        
				        GraphViewData[] dataArray = new GraphViewData[NbPoints];
				        
				        double PV = minF_V[1];
				        
				        //	Creation	
			            for (int j=0; j<NbPoints; j++) { // construction des données de la courbe avec la "styleL"

				            dataArray[j] = new GraphViewData( Fct.StmPSH2(PV,Smin) , PV); // data
				            
				            // Pointer PV par le bas en pression
				            PV = PV - intervFi; // increment
			            } // END
						
						// The legend anchors at the first point, at start pressure minF_V[1].
						GraphViewSeries existingSeries = new GraphViewSeries("Isentrop", styleL, dataArray); // data de la courbe
			        	if (graphView.rAddseries(existingSeries)){return;} // sortir si on a pressé un autre bouton

		

			        // LEGENDE VALEUR
			    		// Calculer l'angle de la tangente du point
						double angle = ((dataArray[1].getX() - dataArray[0].getX()) / (graphView.XviewportSize)) / ((dataArray[1].getY() - dataArray[0].getY()) / (graphView.YviewportSize));
						
						String v = Fct.MiseEnForme(Fct.Out_entropy(Smin,units[S]) , 1) + " " + units[S];
						
						// add legend struct in memory
						LegendValue legendValue = new LegendValue(styleL,v, (dataArray[0].getX()) ,  (dataArray[0].getY()), angle);
						graphView.legendValueList.add(legendValue);
			        } // END if Bulle ou Rosée
    		}

    		Smin = Smin + intervS; // S (J/Kg*K)
    		
		} while (Smin < Smax);
        	
    		
	    	graphView.setShowLegend(true); // On affiche la légende 
			graphView.setShowValue(true); // On affiche les valeurs quand on clique sur une courbe
			
			break;
		}

		return;
	}
	
	// Fonction de conversion pour la série graphique
	private GraphViewData[] graphDataConvert(GraphViewData[] dataArray , int xValue, int yValue)  {
		

		// Returns a new array and leaves the input unchanged. xValue and yValue are quantity
		// indices (T, P, H, S, V, Q) that pick both the Out_* conversion and the entry of units.
		// Any other index leaves that coordinate at 0.
		GraphViewData[] dataArrayTable = new GraphViewData[dataArray.length]; // Création du tableau de données
		
		for (int j = 0; j<dataArray.length; j++) {
			double valueX = 0, valueY = 0;

			switch(xValue) {
			case (T): valueX = Fct.Out_temperature(dataArray[j].getX(),units[xValue]); break;
			case (P): valueX = Fct.Out_pressure(dataArray[j].getX(),units[xValue]);break;
			case (H): valueX = Fct.Out_enthalpy(dataArray[j].getX(),units[xValue]);break;
			case (S): valueX = Fct.Out_entropy(dataArray[j].getX(),units[xValue]);break;
			case (V): valueX = Fct.Out_volume(dataArray[j].getX(),units[xValue]);break;
			case (Q): valueX = Fct.Out_quality(dataArray[j].getX(),units[xValue]);break;
			}
			switch(yValue) {
			case (T): valueY = Fct.Out_temperature(dataArray[j].getY(),units[yValue]); break;
			case (P): valueY = Fct.Out_pressure(dataArray[j].getY(),units[yValue]);break;
			case (H): valueY = Fct.Out_enthalpy(dataArray[j].getY(),units[yValue]);break;
			case (S): valueY = Fct.Out_entropy(dataArray[j].getY(),units[yValue]);break;
			case (V): valueY = Fct.Out_volume(dataArray[j].getY(),units[yValue]);break;
			case (Q): valueY = Fct.Out_quality(dataArray[j].getY(),units[yValue]);break;
			}
			
			dataArrayTable[j] = new GraphViewData(valueX, valueY);
		}
		
		return dataArrayTable;
	}
	
}// END CLASS GRAPH CLASS
