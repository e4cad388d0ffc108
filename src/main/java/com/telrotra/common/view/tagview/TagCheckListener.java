/*
 * Keeps a tag's checked flag in step with its button by writing each change to the TagItem first,
 * then passing it to the list's tag listener if one is set.
 */
package com.telrotra.common.view.tagview;

import android.widget.CompoundButton;

class TagCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TagItem item;
	final TagListView listView;

	TagCheckListener(TagListView listView, TagItem item) {
		this.listView = listView;
		this.item = item;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		item.setChecked(isChecked);
		if (listView.onTagCheckedChangedListener != null) {
			// The cast assumes this listener is attached only to TagView buttons.
			listView.onTagCheckedChangedListener.onTagCheckedChanged((TagView) buttonView, item);
		}
	}

}
