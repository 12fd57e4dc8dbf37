/*
 * Turns a JSON array of home-screen theme entries into theme components held by one shared
 * instance. parseHomeThemes reads each entry into a ThemeItemModel and builds a ThemeComponent
 * from its schema and data. It then splits the booking grid into one component per collection and
 * moves the header component out of the list, which the getters then return.
 */
package com.renrato.gosell.theme;

import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeCenter {
    public static final String TAG = "ThemeCenter";
    private static ThemeCenter instance;
    private ArrayList<ThemeComponent> homeThemeComponents = new ArrayList<>();
    private ThemeComponent homeHeaderComponent;

    /**
     * Creates the instance on the first call; every later call returns that same object, so all
     * callers share the parsed lists.
     */
    public static ThemeCenter getInstance() {
        if (instance == null) {
            instance = new ThemeCenter();
        }
        return instance;
    }

    public ArrayList<ThemeComponent> parseHomeThemes(String jsonThemes) {
        ArrayList<ThemeItemModel> themeItemModels = new ArrayList<>();

        // A JSONException ends the loop, but models added before the failing entry are kept and
        // still processed below.
        try {
            JSONArray jArray = new JSONArray(jsonThemes);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);
                ThemeItemModel info = new ThemeItemModel();
                info.setComponentId(jsonObject.optString("component_id"));
                info.setComponentName(jsonObject.optString("component_name"));
                info.setComponentTitle(jsonObject.optString("component_title"));
                info.setSchema(jsonObject.optString("schema"));
                info.setData(jsonObject.optString("data"));
                themeItemModels.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When no entry was read, the earlier components and header are left as they were rather
        // than cleared.
        if (themeItemModels.size() > 0) {
            homeThemeComponents.clear();
            homeHeaderComponent = null;
            for (ThemeItemModel model : themeItemModels) {
                ThemeSchema[] schemas = ThemeSchema.parse(model.getSchema(), model.getData());

                ThemeComponent component =
                        ThemeComponent.parseHomeTheme(model.getComponentId(), model.getComponentName(), model.getComponentTitle(), schemas);
                // Entries for which ThemeComponent.parseHomeTheme returns null are skipped.
                if (component == null) continue;
                if ("comp_booking_grid1".equals(component.getComponentId())) {// component booking should be displayed independence
                    ArrayList<ThemeSchema> collections1 = new ArrayList<>();
                    collections1.addAll(Arrays.asList(component.getData()));
                    // Each schema of the booking grid becomes its own component, with the
                    // collection title as both name and title, so a grid with three collections
                    // adds three entries.
                    for (int i = 0; i < collections1.size(); i++) {
                        ThemeSchemaCollection1 collection = (ThemeSchemaCollection1) collections1.get(i);
                        ThemeComponent component1 =
                                ThemeComponent.parseHomeTheme("comp_booking_grid1", collection.getTitle(), collection.getTitle(), new ThemeSchemaCollection1[]{collection});
                        homeThemeComponents.add(component1);
                    }
                } else {
                    homeThemeComponents.add(component);
                }

            }
        }

        if (homeThemeComponents != null) {
            if (homeThemeComponents.size() > 0) {
                // Walking backwards lets remove(i) run without shifting entries not yet visited.
                // Each match overwrites the header, so with header ids at indexes 1 and 4 the one
                // at 1 is kept, and both leave the list.
                for (int i = homeThemeComponents.size() - 1; i >= 0; i--) {
                    if (homeThemeComponents.get(i).getComponentId().contains("_header")) {
                        homeHeaderComponent = homeThemeComponents.get(i);
                        homeThemeComponents.remove(i);
                    }
                }
            }
        }

        return homeThemeComponents;
    }

    public ArrayList<ThemeComponent> getHomeThemeComponents() {
        return homeThemeComponents;
    }

    /**
     * True only when at least one non-header component remains.
     */
    public boolean isApplyCustomTheme() {
        return homeThemeComponents.size() > 0;
    }

    /**
     * Null when the last parse that replaced the list found no id containing "_header".
     */
    public ThemeComponent getHomeHeaderComponent() {
        return homeHeaderComponent;
    }
}
