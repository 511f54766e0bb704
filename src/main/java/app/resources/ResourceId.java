/*
 * Holds one fixed integer identifier for an attribute resource.
 */
package app.resources;

public final class ResourceId {

    /**
     * Attribute resource identifier.
     */
    public static final int RESOURCE_ID = 2130969634;
}
