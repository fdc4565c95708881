/*
 * A list preference whose entries can be removed at run time by their value, with the labels and
 * values kept aligned.
 */
package com.jalbeza.lw.shark_aquarium.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomListPreference extends ListPreference {

	public CustomListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes the value and its label out of the list.
	 */
	public void removeEntry(String value) {
		// A value not in the list is ignored. The label and the value at the same index are
		// removed together, so both arrays keep the same length.
		int index = findIndexOfValue(value);
		if (index < 0) {
			return;
		}
		List<CharSequence> entries = new ArrayList<CharSequence>(Arrays.asList(getEntries()));
		List<CharSequence> entryValues = new ArrayList<CharSequence>(Arrays.asList(getEntryValues()));
		entries.remove(index);
		entryValues.remove(index);
		setEntries(entries.toArray(new CharSequence[0]));
		setEntryValues(entryValues.toArray(new CharSequence[0]));
	}
}
