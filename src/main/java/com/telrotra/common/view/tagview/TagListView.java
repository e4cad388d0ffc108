package com.telrotra.common.view.tagview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A FlowLayout of TagViews, one per TagItem (text = name, checked = item state). Checking a tag
 * updates its item and is reported to onTagCheckedChangedListener (TagCheckListener).
 */
public class TagListView extends FlowLayout {

    OnTagCheckedChangedListener onTagCheckedChangedListener;

    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TagView tagView, TagItem tag);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<TagItem> tags) {
        removeAllViews();
        for (TagItem tag : tags) {
            TagView tagView = new TagView(getContext());
            tagView.setText(tag.getName());
            tagView.setChecked(tag.isChecked());
            tagView.setOnCheckedChangeListener(new TagCheckListener(this, tag));
            addView(tagView);
        }
    }
}
