/*
 * Maps font style names to font asset paths and hands out Typeface objects built from those
 * assets, loading each one once. init must be called with a Context before getInstance, because
 * getInstance returns whatever init stored and getTypeface needs that Context's AssetManager.
 * getTypeface asks getFont for the asset path, and getFont picks a table from the current default
 * locale language through LocaleUtil. Loaded Typefaces are kept in a static map shared by the
 * whole process.
 */
package com.renrato.gosell.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontHelper {
    /**
     * Holds each Typeface already created, keyed by the exact style string that was passed to
     * getTypeface.
     */
    private static HashMap<String, Typeface> FONT_MAP = new HashMap<>();
    private static HashMap<String, String> FONT_ENGLISH = new HashMap<>();
    /**
     * Both tables hold the same seven style keys; only getFont reads them, and which table it uses
     * depends on the current language.
     */
    private static HashMap<String, String> FONT_VIETNAM = new HashMap<>();

    public static final String FONT_STYLE_REGULAR = "regular";
    public static final String FONT_STYLE_BOLD = "bold";
    public static final String FONT_STYLE_SEMI_BOLD = "semibold";
    public static final String FONT_STYLE_LIGHT = "light";
    public static final String FONT_STYLE_LIGHT_ITALIC = "lightItalic";
    public static final String FONT_STYLE_BLACK = "black";
    public static final String FONT_STYLE_EXTRA_BOLD = "extraBold";

    static {
        FONT_ENGLISH.put(FONT_STYLE_REGULAR, "fonts/Nunito-Regular.ttf");

        FONT_ENGLISH.put(FONT_STYLE_BOLD, "fonts/Nunito-Bold.ttf");

        FONT_ENGLISH.put(FONT_STYLE_SEMI_BOLD, "fonts/Nunito-SemiBold.ttf");

        FONT_ENGLISH.put(FONT_STYLE_LIGHT, "fonts/Nunito-Light.ttf");

        FONT_ENGLISH.put(FONT_STYLE_LIGHT_ITALIC, "fonts/Nunito-LightItalic.ttf");

        FONT_ENGLISH
                .put(FONT_STYLE_BLACK, "fonts/Nunito-Black.ttf");

        FONT_ENGLISH
                .put(FONT_STYLE_EXTRA_BOLD, "fonts/Nunito-ExtraBold.ttf");

        FONT_VIETNAM.put(FONT_STYLE_REGULAR, "fonts/Nunito-Regular.ttf");

        FONT_VIETNAM.put(FONT_STYLE_BOLD, "fonts/Nunito-Bold.ttf");

        FONT_VIETNAM.put(FONT_STYLE_SEMI_BOLD, "fonts/Nunito-SemiBold.ttf");

        FONT_VIETNAM.put(FONT_STYLE_LIGHT, "fonts/Nunito-Light.ttf");

        FONT_VIETNAM.put(FONT_STYLE_LIGHT_ITALIC, "fonts/Nunito-LightItalic.ttf");

        FONT_VIETNAM
                .put(FONT_STYLE_BLACK, "fonts/Nunito-Black.ttf");

        FONT_VIETNAM
                .put(FONT_STYLE_EXTRA_BOLD, "fonts/Nunito-ExtraBold.ttf");
    }

    private static FontHelper sInstance;

    private Context mContext;

    private FontHelper(Context context){
        this.mContext = context;
    }

    /**
     * Only the first call creates the instance, so a Context passed on a later call is ignored.
     */
    public static void init(Context context){
        if(sInstance == null){
            sInstance = new FontHelper(context);
        }
    }

    public static FontHelper getInstance(){
        return sInstance;
    }

    public Typeface getTypeface(String fontName){
        AssetManager assetManager = mContext.getAssets();
        Typeface typeface;
        // The first request for a style loads the asset and stores the result; later requests
        // reuse it. For example, two calls with "bold" read the font file once.
        if (!FONT_MAP.containsKey(fontName)) {
            typeface = Typeface.createFromAsset(assetManager, getFont(fontName));
            FONT_MAP.put(fontName, typeface);
        } else {
            typeface = FONT_MAP.get(fontName);
        }

        return typeface;
    }

    /**
     * A style string that is not one of the seven keys gives null here. The Vietnamese table is
     * used only when the default locale language equals "vi"; every other language uses the
     * English table.
     */
    public String getFont(final String fontName) {
        if (LocaleUtil.init().getLanguage().equals("vi")) {
            return FONT_VIETNAM.get(fontName);
        } else {
            return FONT_ENGLISH.get(fontName);
        }
    }

    /**
     * Equivalent to getFont("regular"), so it also follows the current language.
     */
    public String getFontDefault(){
        return getFont(FONT_STYLE_REGULAR);
    }
}
