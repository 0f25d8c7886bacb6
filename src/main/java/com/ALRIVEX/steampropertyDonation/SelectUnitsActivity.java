/*
 * Dialog that edits three unit-family flags stored in the default shared preferences, with a
 * fourth checkbox acting as a master for the other three. onCreateView loads each flag, defaulting
 * to true, and derives the master from them. Clicks keep the master and its members consistent.
 * Done validates the choice, writes the flags and notifies the host activity, which must implement
 * SelectUnitsInterface.
 */
package com.ALRIVEX.steampropertyDonation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public class SelectUnitsActivity extends DialogFragment implements
        View.OnClickListener {
    /**
     * all_met_imp is checked exactly when metric, imperial and others all are, a rule kept by both
     * onCreateView and onClick.
     */
    CheckBox metric, others, imperial, all_met_imp;
    Button done;
    private SelectUnitsInterface callback;

    public interface SelectUnitsInterface {
        void onFinishSelectUnitsActivity();
    }

    Context mContext;

    /**
     * Hands the host's context to the dialog. The warning toast takes the attached activity's
     * instead, so a dialog restored after a configuration change, never handed one, still warns.
     */
    void setContext2(Context c) {
        this.mContext = c;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A host activity that does not implement SelectUnitsInterface fails here with a
            // ClassCastException, before the view is created.
            callback = (SelectUnitsInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Calling fragment must implement DialogClickListener interface");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.selectunits, container);
        getDialog().setTitle("Select units");

        all_met_imp = (CheckBox) v.findViewById(R.id.all_met_imp);
        metric = (CheckBox) v.findViewById(R.id.metric);
        imperial = (CheckBox) v.findViewById(R.id.imperial);
        others = (CheckBox) v.findViewById(R.id.others);
        done = (Button) v.findViewById(R.id.done);

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // With no saved preferences all three flags default to true, so the first opening shows
        // every box checked, the master included.
        metric.setChecked(prefs.getBoolean("unit_metric", true));
        imperial.setChecked(prefs.getBoolean("unit_imperial", true));
        others.setChecked(prefs.getBoolean("unit_others", true));
        all_met_imp.setChecked(metric.isChecked() && imperial.isChecked()
                && others.isChecked());
        all_met_imp.setOnClickListener(this);
        metric.setOnClickListener(this);
        imperial.setOnClickListener(this);
        others.setOnClickListener(this);
        done.setOnClickListener(this);

        return v;
    }

    /**
     * Each click is routed by view id; clicks on the member boxes only adjust the master, and
     * nothing is saved until done is pressed.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // A CheckBox toggles itself before its click listener runs, so isChecked() here
            // already returns the new state; unchecking the master clears all three members.
            case R.id.all_met_imp:
                if (view.getId() == R.id.all_met_imp) {
                    if (all_met_imp.isChecked()) {
                        metric.setChecked(true);
                        imperial.setChecked(true);
                        others.setChecked(true);
                    } else {
                        metric.setChecked(false);
                        imperial.setChecked(false);
                        others.setChecked(false);
                    }
                }
                break;
            case R.id.metric:
                // For example, unchecking metric clears the master, and checking it again while
                // imperial and others are checked sets the master again.
                if (!metric.isChecked()) {
                    all_met_imp.setChecked(false);
                }
                if (metric.isChecked() && imperial.isChecked()
                        && others.isChecked()) {
                    all_met_imp.setChecked(true);
                }
                break;
            case R.id.imperial:
                if (!imperial.isChecked()) {
                    all_met_imp.setChecked(false);
                }
                if (metric.isChecked() && imperial.isChecked()
                        && others.isChecked()) {
                    all_met_imp.setChecked(true);
                }
                break;
            case R.id.others:
                if (!others.isChecked()) {
                    all_met_imp.setChecked(false);
                }
                if (metric.isChecked() && imperial.isChecked()
                        && others.isChecked()) {
                    all_met_imp.setChecked(true);
                }
                break;
            case R.id.done:
                Log.v("SelectUnitsActivity", "done");
                // At least metric or imperial must be checked; others alone is not enough, so with
                // only others checked the toast is shown, nothing is saved and the dialog stays
                // open.
                if (!metric.isChecked() && !imperial.isChecked()) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            getString(R.string.no_select),
                            Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences.Editor edit = PreferenceManager
                            .getDefaultSharedPreferences(getActivity()).edit();
                    edit.putBoolean("unit_imperial", imperial.isChecked());
                    edit.putBoolean("unit_metric", metric.isChecked());
                    edit.putBoolean("unit_others", others.isChecked());
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the host's callback already reads the new values.
                    edit.apply();
                    callback.onFinishSelectUnitsActivity();
                    dismiss();
                }
                break;
        }
    }
}
