package com.raizlabs.android.dbflow.structure;

/**
 * Stand-in for DBFlow's BaseModel (library not served by any registry): a model that can be saved
 * to the app's table of its class, kept in memory by ModelStore.
 */
public class BaseModel {

    /** Adds this model to its table; saving it again keeps the one row, updated in place. */
    public void save() {
        // Rows match by identity here, so an equal-keyed copy adds a second row, whereas DBFlow
        // updates by primary key.
        ModelStore.save(this);
    }
}
