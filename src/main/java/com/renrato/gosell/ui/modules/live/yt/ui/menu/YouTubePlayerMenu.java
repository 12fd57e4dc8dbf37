/*
 * Contract for an item menu that pops up anchored to a given view.
 */
package com.renrato.gosell.ui.modules.live.yt.ui.menu;

import android.view.View;

public interface YouTubePlayerMenu {

    void addItem(MenuItem menuItem);

    void removeItem(int position);

    int getItemCount();

    void show(View anchor);

    void dismiss();
}
