/*
 * Dialog that lets the user pick one unit for each of six graph quantities and hands the choices
 * back to the hosting activity. onCreate binds the host as the listener. onCreateView fills each
 * spinner from its string-array resource and preselects the entry equal to the matching string in
 * GraphActivity.units. The done button reads the selections back in the same index order and
 * passes them to the listener before dismissing.
 */
package com.ALRIVEX.steampropertyDonation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class GraphUnitsDialogBoxActivity extends DialogFragment implements
        TextView.OnEditorActionListener, View.OnClickListener {

    /**
     * The hosting activity, cast in onCreate; a host that does not implement the listener
     * interface fails there with a ClassCastException.
     */
    private GraphUnitsDialogBoxActivityListener callback;
    /**
     * Indexed like GraphActivity.units: 0 pressure, 1 temperature, 2 enthalpy, 3 entropy, 4
     * volume, 5 quality.
     */
    Spinner[] spinners;
    Button done;
    interface GraphUnitsDialogBoxActivityListener {
        void onFinishGraphUnitsDialogBoxActivity(String[] result);
    }

    ArrayAdapter<CharSequence> liste_unite_Pressure,
            liste_unite_temperature, liste_unite_Enthalpy,
            liste_unite_Entropy, liste_unite_Volume, liste_unite_Quality;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            callback = (GraphUnitsDialogBoxActivityListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Calling fragment must implement DialogClickListener interface");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.graph_units, container);

        getDialog().setTitle("Select units");

        done = (Button) v.findViewById(R.id.done);

        // Sized from GraphActivity.units but filled at the fixed indices 0 to 5, and done() reads
        // every index up to units.length, so that array must hold exactly six entries.
        spinners = new Spinner[GraphActivity.units.length];

        spinners[0] = (Spinner) v.findViewById(R.id.pressureSpinner);
        spinners[1] = (Spinner) v.findViewById(R.id.temperatureSpinner);
        spinners[2] = (Spinner) v.findViewById(R.id.enthalpySpinner);
        spinners[3] = (Spinner) v.findViewById(R.id.entropySpinner);
        spinners[4] = (Spinner) v.findViewById(R.id.volumeSpinner);
        spinners[5] = (Spinner) v.findViewById(R.id.qualitySpinner);

        liste_unite_Pressure = ArrayAdapter.createFromResource(getActivity(),
                R.array.unite_Pressure, R.layout.spinnertext);

        liste_unite_Pressure
                .setDropDownViewResource(R.layout.spinnertext_list);

        liste_unite_temperature = ArrayAdapter.createFromResource(getActivity(),
                R.array.unite_temperature, R.layout.spinnertext);
        liste_unite_temperature
                .setDropDownViewResource(R.layout.spinnertext_list);

        liste_unite_Enthalpy = ArrayAdapter.createFromResource(getActivity(),
                R.array.unite_Enthalpy, R.layout.spinnertext);

        liste_unite_Enthalpy
                .setDropDownViewResource(R.layout.spinnertext_list);

        liste_unite_Entropy = ArrayAdapter.createFromResource(getActivity(),
                R.array.unite_Entropy, R.layout.spinnertext);

        liste_unite_Entropy
                .setDropDownViewResource(R.layout.spinnertext_list);

        liste_unite_Volume = ArrayAdapter.createFromResource(getActivity(),
                R.array.unite_Volume, R.layout.spinnertext);

        liste_unite_Volume
                .setDropDownViewResource(R.layout.spinnertext_list);

        liste_unite_Quality = ArrayAdapter.createFromResource(getActivity(),
                R.array.unite_Quality, R.layout.spinnertext);

        liste_unite_Quality
                .setDropDownViewResource(R.layout.spinnertext_list);

        spinners[1].setAdapter(liste_unite_temperature);
        spinners[0].setAdapter(liste_unite_Pressure);
        spinners[2].setAdapter(liste_unite_Enthalpy);
        spinners[3].setAdapter(liste_unite_Entropy);
        spinners[4].setAdapter(liste_unite_Volume);
        spinners[5].setAdapter(liste_unite_Quality);
        // getPosition matches the stored unit string against the adapter's entries, so a
        // preselection works only when GraphActivity.units holds text identical to one of the
        // resource array items; the true argument asks the spinner to animate the change.
        spinners[1].setSelection(liste_unite_temperature.getPosition(GraphActivity.units[1]),
                true);
        spinners[0].setSelection(
                liste_unite_Pressure.getPosition(GraphActivity.units[0]), true);
        spinners[2].setSelection(
                liste_unite_Enthalpy.getPosition(GraphActivity.units[2]), true);
        spinners[3].setSelection(
                liste_unite_Entropy.getPosition(GraphActivity.units[3]), true);
        spinners[4].setSelection(liste_unite_Volume.getPosition(GraphActivity.units[4]),
                true);
        spinners[5].setSelection(liste_unite_Quality.getPosition(GraphActivity.units[5]),
                true);

        done.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {

        // The result array is passed to the host before dismiss, so the host receives the units
        // while the dialog is still attached.
        String[] units = done();

        if (units == null)
            return;

        callback.onFinishGraphUnitsDialogBoxActivity(units);
        dismiss();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            String[] units = done();

            if (units == null)
                return false;

            callback.onFinishGraphUnitsDialogBoxActivity(units);
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Builds a new array the length of GraphActivity.units, copying the text of spinner i's
     * selected item into slot i, so the slot order matches GraphActivity.units.
     */
    String[] done() {

        String[] units = new String[GraphActivity.units.length];

        for (int i = 0; i < GraphActivity.units.length; i++) {
            units[i] = spinners[i].getSelectedItem().toString();
        }

        return units;

    }

}
