/*
 * Binds the views of a location screen layout into a LocationFragment's fields and connects three
 * clickable views to the fragment's handlers, using ButterKnife's lookup helpers. The constructor
 * resolves each view by ID, and those helpers throw if a view is missing or has the wrong type.
 * The three click targets are also kept in this object's own fields so unbind can detach their
 * listeners. unbind clears everything and may run only once per binding.
 */
package com.renrato.gosell.ui.modules.messenger.chat.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class LocationFragment_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and nulled first in unbind, so a null value marks the binding as
     * already released.
     */
    private LocationFragment target;

    /**
     * The three views below are held only so unbind can remove their click listeners later.
     */
    private View startView;
    private View chooseCountryView;
    private View chooseLanguageView;

    @UiThread
    public LocationFragment_ViewBinding(final LocationFragment target, View source)
    {
        this.target = target;

        // Reused for each lookup that also needs a click listener attached.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.social_fragment_location_toolbar, "field 'toolbar'", Toolbar.class);
        target.rlBottomContainer = Utils.findRequiredViewAsType(source, R.id.social_fragment_location_bottom_container, "field 'rlBottomContainer'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.social_fragment_location_recycleview, "field 'recyclerView'", RecyclerView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.social_fragment_location_country_name, "field 'tvCountryName'", FontTextView.class);
        target.tvLang = Utils.findRequiredViewAsType(source, R.id.social_fragment_location_lang, "field 'tvLang'", FontTextView.class);
        // The description string is used only in the exception message if the ID cannot be found.
        view = Utils.findRequiredView(source, R.id.social_fragment_location_text_start, "field 'tvStart' and method 'onStartClicked'");
        target.tvStart = Utils.castView(view, R.id.social_fragment_location_text_start, "field 'tvStart'", FontTextView.class);
        startView = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
        // main thread runs, so a rapid double tap calls onStartClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onStartClicked();
            }
        });
        target.tvChooseCity = Utils.findRequiredViewAsType(source, R.id.social_fragment_location_choose_language, "field 'tvChooseCity'", FontTextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.social_fragment_location_flag, "field 'ivFlag'", ImageView.class);
        // This container has no field on the fragment; it is looked up only to attach the handler,
        // which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.social_fragment_location_top_container, "method 'chooseCountryClicked'");
        chooseCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.chooseCountryClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.social_fragment_location_bottom_language, "method 'chooseLanguageClicked'");
        chooseLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.chooseLanguageClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LocationFragment target = this.target;
        // A second unbind call fails here instead of touching already-cleared fields.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are released so the guard above trips on any repeat call.
        this.target = null;

        target.toolbar = null;
        target.rlBottomContainer = null;
        target.recyclerView = null;
        target.tvCountryName = null;
        target.tvLang = null;
        target.tvStart = null;
        target.tvChooseCity = null;
        target.ivFlag = null;

        // The anonymous listeners capture the fragment, so they are detached to stop these views
        // from keeping it reachable after unbind.
        startView.setOnClickListener(null);
        startView = null;
        chooseCountryView.setOnClickListener(null);
        chooseCountryView = null;
        chooseLanguageView.setOnClickListener(null);
        chooseLanguageView = null;
    }
}
