// Stand-in for the calligraphy library (the served 2.3.0 lacks addCustomViewWithIgnoreSetTypeface): only the members this app calls.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the wrapped context a LayoutInflater that sets the configured font on every view it
 * creates: the path from the view's font attribute, else the default path.
 */
public class CalligraphyContextWrapper extends ContextWrapper {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();
    private LayoutInflater inflater;

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) inflater = new FontInflater(LayoutInflater.from(getBaseContext()), this);
            return inflater;
        }
        return super.getSystemService(name);
    }

    static View applyFont(View view, Context context, AttributeSet attrs) {
        CalligraphyConfig config = CalligraphyConfig.get();
        if (view == null || config == null || config.isIgnored(view)) return view;
        boolean textView = view instanceof TextView;
        if (!textView && !config.hasSetTypeface(view)) return view;
        String path = null;
        // Only the font attribute set on the view itself is read here, whereas Calligraphy also
        // looks for it in the view's style, text appearance and theme before it falls back to the
        // default path.
        if (attrs != null && config.attrId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{config.attrId});
            path = a.getString(0);
            a.recycle();
        }
        Typeface typeface = load(context, TextUtils.isEmpty(path) ? config.fontPath : path);
        if (typeface == null) return view;
        if (textView) {
            ((TextView) view).setTypeface(typeface);
        } else {
            try {
                view.getClass().getMethod("setTypeface", Typeface.class).invoke(view, typeface);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(view.getClass() + " has no setTypeface(Typeface)", e);
            }
        }
        return view;
    }

    /** Loads a font asset once; a missing asset gives null, leaving views on their own font. */
    private static synchronized Typeface load(Context context, String path) {
        if (path == null) return null;
        if (!TYPEFACES.containsKey(path)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException ignored) {
            }
            TYPEFACES.put(path, typeface);
        }
        return TYPEFACES.get(path);
    }

    /**
     * Views named by class (custom views) have no inflater hook after creation, so the factory
     * creates them itself when the activity's factory does not; views named by short tag come
     * from onCreateView.
     */
    private static class FontInflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

        FontInflater(LayoutInflater original, Context context) {
            super(original, context);
        }

        @Override
        public LayoutInflater cloneInContext(Context context) {
            return new FontInflater(this, context);
        }

        @Override
        public void setFactory2(Factory2 factory) {
            super.setFactory2(new Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    View view = factory.onCreateView(parent, name, context, attrs);
                    if (view == null && name.indexOf('.') > 0) {
                        try {
                            view = createView(context, name, null, attrs);
                        } catch (ClassNotFoundException e) {
                            throw new InflateException(name, e);
                        }
                    }
                    return applyFont(view, context, attrs);
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return onCreateView(null, name, context, attrs);
                }
            });
        }

        @Override
        public View onCreateView(Context context, View parent, String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : PREFIXES) {
                try {
                    return applyFont(createView(context, name, prefix, attrs), context, attrs);
                } catch (ClassNotFoundException ignored) {
                }
            }
            return applyFont(super.onCreateView(context, parent, name, attrs), context, attrs);
        }
    }
}
