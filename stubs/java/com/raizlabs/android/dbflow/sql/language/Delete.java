package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelStore;

import java.util.Iterator;

/**
 * Stand-in for DBFlow's Delete (library not served by any registry): removes the saved models of a
 * class that meet every condition (all of them when none is given).
 */
public class Delete {

    public static void table(Class<?> table, Condition... conditions) {
        synchronized (ModelStore.class) {
            Iterator<Object> rows = ModelStore.rows(table).iterator();
            while (rows.hasNext()) {
                Object row = rows.next();
                boolean match = true;
                for (Condition condition : conditions) {
                    match &= condition.matches(row);
                }
                if (match) {
                    rows.remove();
                }
            }
        }
    }
}
