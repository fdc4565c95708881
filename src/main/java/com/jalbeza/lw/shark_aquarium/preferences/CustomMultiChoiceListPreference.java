/*
 * onPrepareDialogBuilder splits the stored value, ticks each entry whose value appears in it, and
 * lets the click listener record changes in checked. On a positive result, onDialogClosed collects
 * the ticked values in list order, and storeValues saves them if the change listener accepts.
 * getSummaryEntries turns the stored value back into labels.
 */
package com.jalbeza.lw.shark_aquarium.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list whose dialog ticks several entries. The ticked values are stored as one string, joined
 * with the separator that the wallpaper's Tools splits on, and "None" when nothing is ticked.
 */
public class CustomMultiChoiceListPreference extends ListPreference {

	private boolean[] checked;

	public CustomMultiChoiceListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private List<String> getValues() {
		// String.valueOf turns a null value into "null", which matches no entry, so nothing is
		// ticked.
		return Arrays.asList(String.valueOf(getValue()).split(Tools.SEPARATOR));
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		CharSequence[] entryValues = getEntryValues();
		List<String> values = getValues();
		// checked is shared with the click listener and read in onDialogClosed, so it is rebuilt
		// each time the dialog opens.
		checked = new boolean[entryValues.length];
		for (int i = 0; i < entryValues.length; i++) {
			checked[i] = values.contains(entryValues[i].toString());
		}
		builder.setMultiChoiceItems(getEntries(), checked, (dialog, which, isChecked) -> checked[which] = isChecked);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (!positiveResult) {
			return;
		}
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) {
				values.add(getEntryValues()[i].toString());
			}
		}
		storeValues(values);
	}

	public void storeValues(List<String> values) {
		// Nothing ticked stores "None"; otherwise, for example, ticking the values a and b stores
		// "a;b".
		String value = values.isEmpty() ? "None" : TextUtils.join(Tools.SEPARATOR, values);
		if (callChangeListener(value)) {
			setValue(value);
		}
	}

	/**
	 * The labels of the ticked entries, joined with ", ".
	 */
	public String getSummaryEntries() {
		List<String> values = getValues();
		List<CharSequence> labels = new ArrayList<CharSequence>();
		for (int i = 0; i < getEntryValues().length; i++) {
			// The labels follow list order, not the order of the stored values.
			if (values.contains(getEntryValues()[i].toString())) {
				labels.add(getEntries()[i]);
			}
		}
		return TextUtils.join(", ", labels);
	}
}
