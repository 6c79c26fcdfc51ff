// Stand-in for the game's AbstractClientPlayerEntity.
package net.minecraft;

public class class_742 extends class_1297 {
    public class_742(String name) { super(name); }
}
