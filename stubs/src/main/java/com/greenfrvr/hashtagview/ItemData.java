// Stand-in for the unserved hashtagview library: only the members this app calls.
package com.greenfrvr.hashtagview;

import android.view.View;
import android.widget.TextView;

/** One tag of a HashtagView: the caller's item, its selection and the TextView showing it. */
public class ItemData {
    final Object data;
    final TextView view;
    boolean selected;

    ItemData(Object data, TextView view) {
        this.data = data;
        this.view = view;
    }

    public Object getData() {
        return data;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public View getView() {
        return view;
    }
}
