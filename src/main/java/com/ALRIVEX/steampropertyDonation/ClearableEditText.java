/*
 * Wraps an EditText and a button, inflated from one layout, into a field whose button either
 * empties the text or restores a saved value. The text-change and focus listeners use the same
 * logic: while the field has focus, the button shows the clear image if there is text and the load
 * image if the field is empty; without focus it is hidden. The saved value is set through setText
 * with asValue or through setValue, and it is what the button writes back when the field is empty.
 */
package com.ALRIVEX.steampropertyDonation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class ClearableEditText extends RelativeLayout {

    /**
     * Padding read once from the inflated EditText in initViews and reapplied whenever the button
     * is shown or hidden.
     */
    int paddingRight;
    int paddingLeft;
    int paddingTop;
    int paddingBottom;
    LayoutInflater inflater = null;
    EditText edit_text;
    Button btn_clear;
    String value;
    /**
     * When true, setText returns without changing either the field or the saved value.
     */
    boolean block = false;

    public ClearableEditText(Context context) {
        super(context);
        initViews();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the layout must supply the clearable_edit and
     * clearable_button_clear ids. The listeners are installed only after both views are found,
     * because they refer to them.
     */
    void initViews() {

        inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clearable_edit_text, this, true);

        edit_text = (EditText) findViewById(R.id.clearable_edit);
        btn_clear = (Button) findViewById(R.id.clearable_button_clear);
        btn_clear.setBackgroundResource(R.drawable.image_clear);
        // Hidden until the field gains focus, when the focus listener decides which image to show.
        btn_clear.setVisibility(View.INVISIBLE);
        paddingRight = edit_text.getPaddingRight();
        paddingLeft = edit_text.getPaddingLeft();
        paddingTop = edit_text.getPaddingTop();
        paddingBottom = edit_text.getPaddingBottom();

        clearText();
        showHideClearButton();
    }

    /**
     * Despite its name it clears nothing itself; it installs the button's click action, which
     * depends on the content: with text present, for example "12", it empties the field, and with
     * the field empty it writes back value.
     */
    void clearText() {
        btn_clear.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (edit_text.getText().length() > 0)
                    edit_text.setText("");
                else
                    edit_text.setText(value);
            }
        });
    }

    /**
     * Installs two listeners with the same branch, so the button reflects the field both after
     * typing and after focus moves; text set while the field is unfocused keeps the button hidden.
     */
    void showHideClearButton() {
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (edit_text.hasFocus()) {
                    if (edit_text.getText().length() > 0) {
                        btn_clear.setBackgroundResource(R.drawable.image_clear);
                        btn_clear.setVisibility(VISIBLE);
                        edit_text.setPadding(paddingLeft, paddingTop,
                                paddingRight, paddingBottom);
                    } else {
                        btn_clear.setBackgroundResource(R.drawable.image_load);
                        btn_clear.setVisibility(VISIBLE);
                        edit_text.setPadding(paddingLeft, paddingTop,
                                paddingRight, paddingBottom);
                    }
                } else {
                    btn_clear.setVisibility(INVISIBLE);
                    edit_text.setPadding(paddingLeft, paddingTop, paddingLeft,
                            paddingBottom);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edit_text.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (edit_text.hasFocus()) {
                    if (edit_text.getText().length() > 0) {
                        btn_clear.setBackgroundResource(R.drawable.image_clear);
                        btn_clear.setVisibility(VISIBLE);
                        edit_text.setPadding(paddingLeft, paddingTop,
                                paddingRight, paddingBottom);
                    } else {
                        btn_clear.setBackgroundResource(R.drawable.image_load);
                        btn_clear.setVisibility(VISIBLE);
                        edit_text.setPadding(paddingLeft, paddingTop,
                                paddingRight, paddingBottom);
                    }
                } else {
                    btn_clear.setVisibility(INVISIBLE);
                    edit_text.setPadding(paddingLeft, paddingTop, paddingLeft,
                            paddingBottom);
                }
            }
        });
    }

    public Editable getText() {
        return edit_text.getText();
    }

    /**
     * Passing asValue as true also makes this string the value the button restores after the field
     * has been emptied.
     */
    public void setText(String string, boolean asValue) {
        if (block)
            return;
        edit_text.setText(string);
        if (asValue)
            setValue(string);
    }

    /**
     * Changes only what the button restores; the field's current text is left as it is.
     */
    public void setValue(String string) {
        value = string;
    }

    public String getValue() {
        return value;
    }
}
