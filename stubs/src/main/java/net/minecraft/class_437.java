// Stand-in for the game's Screen: keeps its children; nothing is rendered.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }

    /**
     * The height is dropped here, though the game's Screen stores it.
     */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        method_41843();
    }

    protected void method_25426() {}

    protected <T extends class_364> T method_37063(T child) { children.add(child); return child; }

    protected void method_41843() { children.clear(); method_25426(); }

    public void method_25419() { field_22787.method_1507(null); }
}
