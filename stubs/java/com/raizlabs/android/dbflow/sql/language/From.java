package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's From (library not served by any registry): the saved models of one class.
 */
public class From<T> {
    private final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    /** A copy of the table's rows, in the order they were saved. */
    public List<T> queryList() {
        List<T> result = new ArrayList<>();
        synchronized (ModelStore.class) {
            for (Object row : ModelStore.rows(table)) {
                result.add(table.cast(row));
            }
        }
        return result;
    }
}
