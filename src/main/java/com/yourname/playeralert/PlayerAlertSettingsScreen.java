/*
 * Builds a settings screen with five buttons and a Done button. Each of the five shows one of the
 * mod's settings with its current value, and a press changes that setting through the mod, then
 * rebuilds the whole screen. Done closes the screen.
 */
package com.yourname.playeralert;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class PlayerAlertSettingsScreen extends class_437 {

    private final PlayerAlertModClient mod;

    public PlayerAlertSettingsScreen(PlayerAlertModClient mod) {
        super(class_2561.method_43470("Player Alert Settings"));
        this.mod = mod;
    }

    @Override
    protected void method_25426() {
        addSettingButton(0, "Alert: " + (mod.isAlertEnabled() ? "ON" : "OFF"), () -> mod.setAlertEnabled(!mod.isAlertEnabled()));
        addSettingButton(1, "Colour: " + mod.getCurrentColorName(), mod::nextColor);
        addSettingButton(2, "Sound: " + mod.getCurrentSoundName(), () -> {
            // Wraps to the first sound; with none resolved the mod refuses index 0 too.
            int next = mod.getCurrentSoundIndex() + 1;
            mod.setCurrentSoundIndex(next < mod.getAvailableSoundNames().size() ? next : 0);
        });
        addSettingButton(3, "Settings key: " + mod.getOpenSettingsKey().method_16007().getString(), () -> mod.cycleKeyBinding(mod.getOpenSettingsKey()));
        addSettingButton(4, "Toggle key: " + mod.getToggleAlertKey().method_16007().getString(), () -> mod.cycleKeyBinding(mod.getToggleAlertKey()));
        // Done sits at y 160, below the last row, which starts at 30 + 4 * 24 = 126 and ends at
        // 146.
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
            .method_46434(field_22789 / 2 - 100, 160, 200, 20).method_46431());
    }

    /**
     * Row 2 lands at y 30 + 2 * 24 = 78, and x = width / 2 - 100 centres the 200-wide button.
     */
    private void addSettingButton(int row, String label, Runnable change) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), button -> {
            change.run();
            // Building the buttons again shows the new values in their labels.
            method_41843();
        }).method_46434(field_22789 / 2 - 100, 30 + row * 24, 200, 20).method_46431());
    }
}
