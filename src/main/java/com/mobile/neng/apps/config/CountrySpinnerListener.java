/*
 * Keeps the code field of the country-code dialog in step with its spinner: a listed code is
 * copied in and the field locked against edits.
 */
package com.mobile.neng.apps.config;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

final class CountrySpinnerListener implements  AdapterView.OnItemSelectedListener{
	private final EditText editText;

	CountrySpinnerListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 6 equals the array length, so it unlocks the field for typing and skips
		// indexing, which would go out of bounds.
		if(position==DialogFactory.countryCodes.length){
			editText.setEnabled(true);
		}else{
			editText.setEnabled(false);
			editText.setText(DialogFactory.countryCodes[position]);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
