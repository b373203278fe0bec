/*
 * Immutable holder for one bottom tab, filled in the constructor and read through getters; it does
 * no checks, so empty URLs and colour strings pass through as given.
 */
package unnamed;

/**
 * One bottom tab: its key, title, icon URLs (empty when the local icons are used), local icons
 * and text colours ("#RRGGBB").
 */
public class TabEntity {
    private String key;
    private String title;
    /**
     * Remote icon URLs for the two states, paired with the local icon ids below.
     */
    private String iconUrl;
    private String iconGrayUrl;
    /**
     * Drawable resource ids for the selected and unselected states.
     */
    private int selectedIcon;
    private int unSelectedIcon;
    /**
     * Colour strings for selected and normal text, stored unparsed.
     */
    private String textSelectColor;
    private String textNormalColor;

    public TabEntity(String key, String title, String iconUrl, String iconGrayUrl, int selectedIcon,
                     int unSelectedIcon, String textSelectColor, String textNormalColor) {
        this.key = key;
        this.title = title;
        this.iconUrl = iconUrl;
        this.iconGrayUrl = iconGrayUrl;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.textSelectColor = textSelectColor;
        this.textNormalColor = textNormalColor;
    }

    public String getTabTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconGrayUrl() {
        return iconGrayUrl;
    }

    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public String getTextSelectColor() {
        return textSelectColor;
    }

    public String getTextNormalColor() {
        return textNormalColor;
    }
}
