// Stand-in for the game's MinecraftClient: what the mod reads each tick, set by the stand-in game.
package net.minecraft;

public class class_310 {
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_329 field_1705 = new class_329();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public class_634 networkHandler;

    public class_634 method_1562() { return networkHandler; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}
