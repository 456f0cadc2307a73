package g3.backgroundchanger.enums;

/** The tab the photo editor opens on. */
public enum SortTabIcon {
    TATTOO, NONE
}
