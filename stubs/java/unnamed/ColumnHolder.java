package unnamed;

/**
 * Stand-in for DBFlow's generated table columns of PersonalListBean (library not served by any
 * registry): each column names the model field it is stored from.
 */
public class ColumnHolder {
    public static final ColumnHolder usernum = new ColumnHolder("usernum");

    private final String name;

    private ColumnHolder(String name) {
        this.name = name;
    }

    public String getNameAlias() {
        return name;
    }
}
