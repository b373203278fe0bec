package com.mm.michat.personal.model;

/**
 * Stand-in for DBFlow's generated table columns of PersonalListBean (library not served by any
 * registry): each column names the model field it is stored from.
 */
public class PersonalListBean_Table {
    public static final PersonalListBean_Table usernum = new PersonalListBean_Table("usernum");

    private final String name;

    private PersonalListBean_Table(String name) {
        this.name = name;
    }

    /**
     * This gives a plain String here, whereas DBFlow's generated columns are Property objects
     * whose getNameAlias gives a NameAlias.
     */
    public String getNameAlias() {
        return name;
    }
}
