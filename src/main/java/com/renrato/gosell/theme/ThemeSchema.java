/*
 * Maps schema id strings to one shared ThemeSchema instance each and hands JSON parsing to the
 * matching instance. parse looks the id up in SCHEMAS and calls that instance's parseData.
 */
package com.renrato.gosell.theme;

import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.theme.schema.ThemeSchemaHeader1;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.theme.schema.ThemeSchemaMenu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ThemeSchema {
    public static final String SCHEMA_COLLECTION_1 = "sch_collection_1";
    public static final String SCHEMA_HEADER_1 = "sch_header_1";
    public static final String SCHEMA_IMAGE_1 = "sch_image_1";
    public static final String SCHEMA_MENU = "sch_menu_1";

    /**
     * Filled once in the static block and wrapped unmodifiable, so no entry can be added or
     * replaced at runtime; every parse call shares these four instances.
     */
    public static final Map<String, ThemeSchema> SCHEMAS;

    static {
        HashMap<String, ThemeSchema> map = new HashMap<>();
        map.put(SCHEMA_HEADER_1, new ThemeSchemaHeader1());
        map.put(SCHEMA_IMAGE_1, new ThemeSchemaImage1());
        map.put(SCHEMA_MENU, new ThemeSchemaMenu());
        map.put(SCHEMA_COLLECTION_1, new ThemeSchemaCollection1());
        SCHEMAS = Collections.unmodifiableMap(map);
    }

    public static ThemeSchema[] parse(String schemaId, String jsonData) {
        ThemeSchema schema = SCHEMAS.get(schemaId);
        // An unknown or null schema id returns null rather than throwing, so callers must check
        // the result.
        if (schema == null) return null;
        return schema.parseData(jsonData);
    }

    /**
     * Implemented by each registered schema; always called on the shared instance held in SCHEMAS.
     */
    public abstract ThemeSchema[] parseData(String jsonData);
}
