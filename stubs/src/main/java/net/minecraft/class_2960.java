// Stand-in for the game's Identifier: namespace:path.
package net.minecraft;

public final class class_2960 {
    private final String id;

    private class_2960(String id) { this.id = id; }

    /**
     * Invalid characters pass; the game's Identifier throws.
     */
    public static class_2960 method_43902(String namespace, String path) { return new class_2960(namespace + ":" + path); }

    public String method_12832() { return id.substring(id.indexOf(':') + 1); }

    @Override
    public String toString() { return id; }
}
