/*
 * A plain EditText subclass with only the inflation constructor, so it is created from layouts.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text dialogs' input field (R.id.customedittext); its text becomes a text item.
 */
public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
