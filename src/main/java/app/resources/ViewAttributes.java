package app.resources;

/**
 * Holds attribute id arrays used when reading styled attributes.
 */
public final class ViewAttributes {

    public static final int[] PRIMARY_ATTRS = {16842755};

    /**
     * Same content as PRIMARY_ATTRS, but a separate array instance.
     */
    public static final int[] SECONDARY_ATTRS = {16842755};

    public static final int[] CUSTOM_ATTRS = {2130968970};
}
