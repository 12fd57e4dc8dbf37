/*
 * A ScrollView that keeps focus from landing on its children: it reports no focusable descendants
 * and treats any request to focus one as already handled.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class NonFocusingScrollView extends ScrollView {

  public NonFocusingScrollView(Context context) {
    super(context);
  }

  public NonFocusingScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NonFocusingScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public ArrayList<View> getFocusables(int direction) {
    // An empty list leaves focus search with no candidates inside this view.
    return new ArrayList<View>();
  }

  @Override
  protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
    // Returning true tells the framework that focus was taken, without passing it to any child.
    return true;
  }
}
