package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow's Select (library not served by any registry): starts a query over the saved
 * models of one class.
 */
public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
