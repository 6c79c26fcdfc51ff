// Stand-in for the game's InGameHud: keeps the last action-bar message.
package net.minecraft;

public class class_329 {
    public class_2561 actionBar;

    public void method_1758(class_2561 message, boolean tinted) { actionBar = message; }
}
