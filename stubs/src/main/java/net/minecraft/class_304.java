// Stand-in for the game's KeyBinding: counts presses of its bound key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> BINDINGS = new ArrayList<>();
    public final String translationKey;
    public final String category;
    public class_3675.class_306 boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = class_3675.method_15985(code, 0);
        this.category = category;
    }

    public static void method_1420(class_3675.class_306 key) {
        for (class_304 binding : BINDINGS) {
            // Every binding on this code counts the press; the game maps a key to one binding
            // only.
            if (binding.boundKey.method_1444() == key.method_1444()) binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_1422(class_3675.class_306 key) { boundKey = key; }

    public class_2561 method_16007() { return boundKey.method_27445(); }
}
