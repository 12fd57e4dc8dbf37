// Stand-in for the calligraphy library (the served 2.3.0 lacks addCustomViewWithIgnoreSetTypeface): only the members this app calls.
package uk.co.chrisjenx.calligraphy;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** The app-wide font settings CalligraphyContextWrapper applies to inflated views. */
public class CalligraphyConfig {
    private static CalligraphyConfig instance;

    final String fontPath;
    final int attrId;
    private final Set<Class<?>> setTypefaceViews;
    private final Set<Class<?>> ignoredViews;

    private CalligraphyConfig(Builder builder) {
        fontPath = builder.fontPath;
        attrId = builder.attrId;
        setTypefaceViews = builder.setTypefaceViews;
        ignoredViews = builder.ignoredViews;
    }

    public static void initDefault(CalligraphyConfig config) {
        instance = config;
    }

    static CalligraphyConfig get() {
        return instance;
    }

    static boolean isAnyOf(Set<Class<?>> classes, View view) {
        for (Class<?> c : classes) if (c.isInstance(view)) return true;
        return false;
    }

    boolean isIgnored(View view) {
        return isAnyOf(ignoredViews, view);
    }

    boolean hasSetTypeface(View view) {
        return isAnyOf(setTypefaceViews, view);
    }

    public static class Builder {
        private String fontPath;
        private int attrId;
        private final Set<Class<?>> setTypefaceViews = new HashSet<>();
        private final Set<Class<?>> ignoredViews = new HashSet<>();

        /** Font asset path used where a view names none. */
        public Builder setDefaultFontPath(String fontPath) {
            this.fontPath = fontPath;
            return this;
        }

        /** Attribute a layout can set on a view to name its own font asset path. */
        public Builder setFontAttrId(int attrId) {
            this.attrId = attrId;
            return this;
        }

        /** Views of this class, not being TextViews, get the font through their setTypeface(Typeface). */
        public Builder addCustomViewWithSetTypeface(Class<?> viewClass) {
            setTypefaceViews.add(viewClass);
            return this;
        }

        /** Views of this class choose their own font and are left as they are. */
        public Builder addCustomViewWithIgnoreSetTypeface(Class<?> viewClass) {
            ignoredViews.add(viewClass);
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
