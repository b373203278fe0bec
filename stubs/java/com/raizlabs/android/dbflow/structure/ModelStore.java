package com.raizlabs.android.dbflow.structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the DBFlow stand-in: the in-memory tables, one list of saved models per model class, in
 * the order they were first saved.
 */
public class ModelStore {
    private static final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public static synchronized List<Object> rows(Class<?> table) {
        List<Object> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    static synchronized void save(Object model) {
        List<Object> rows = rows(model.getClass());
        for (Object row : rows) {
            if (row == model) {
                return;
            }
        }
        rows.add(model);
    }
}
