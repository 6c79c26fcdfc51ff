// Stand-in for the game's Entity: a name at a position.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final String name;
    public double x, y, z;

    public class_1297(String name) { this.name = name; }

    /** The same name keeps the same id in every world, as an account does. */
    public UUID method_5667() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public float method_5739(class_1297 other) { return (float) Math.hypot(x - other.x, Math.hypot(y - other.y, z - other.z)); }
}
