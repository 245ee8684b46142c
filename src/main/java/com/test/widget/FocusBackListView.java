/*
 * ListView built from XML attributes that overrides only its focus handling.
 */
package com.test.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ListView;

// 焦点回到列表时保持原来选中的行
public class FocusBackListView extends ListView {

	public FocusBackListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		// The selection is read before the superclass runs, since the default focus handling may
		// move it, and setSelection puts it back afterwards.
		int selected = getSelectedItemPosition();
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Nothing is restored when focus is lost or when no row was selected.
		if (gainFocus && selected != INVALID_POSITION) {
			setSelection(selected);
		}
	}
}
