/*
 * Inflates the settings list layout and keeps its root and the banner container, found by id once,
 * so callers reach them without findViewById.
 */
package com.jalbeza.lw.shark_aquarium.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalbeza.lw.shark_aquarium.R;

/**
 * View binding of res/layout/lists_preferences.xml.
 */
public final class ListsPreferencesBinding {

	private final LinearLayout rootView;

	public final FrameLayout bannerContainer;

	private ListsPreferencesBinding(LinearLayout rootView, FrameLayout bannerContainer) {
		this.rootView = rootView;
		this.bannerContainer = bannerContainer;
	}

	public LinearLayout getRoot() {
		return rootView;
	}

	public static ListsPreferencesBinding inflate(LayoutInflater inflater) {
		// The layout is inflated without a parent, so the caller must attach getRoot() itself, for
		// example with setContentView.
		LinearLayout root = (LinearLayout) inflater.inflate(R.layout.lists_preferences, null, false);
		return new ListsPreferencesBinding(root, (FrameLayout) root.findViewById(R.id.bannerContainer));
	}
}
