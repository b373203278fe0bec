package com.raizlabs.android.dbflow.sql.language;

import java.lang.reflect.Field;

/**
 * Stand-in for DBFlow's Condition (library not served by any registry): column = value, tested
 * against a saved model's field of the column's name.
 */
public class Condition {
    private final String column;
    private Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    public Condition eq(Object value) {
        this.value = value;
        return this;
    }

    /**
     * Unlike DBFlow, which renders a condition as SQL, this tests the same-named model field in
     * memory; a model lacking that field never matches.
     */
    boolean matches(Object model) {
        for (Class<?> c = model.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(column);
                field.setAccessible(true);
                Object fieldValue = field.get(model);
                return value == null ? fieldValue == null : value.equals(fieldValue);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return false;
    }
}
