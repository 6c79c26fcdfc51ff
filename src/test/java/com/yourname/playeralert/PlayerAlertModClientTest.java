package com.yourname.playeralert;

import static net.minecraft.StandInGame.client;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.StandInGame;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_5250;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerAlertModClientTest {
    private static PlayerAlertModClient mod;

    @BeforeAll
    static void load() throws Exception {
        mod = (PlayerAlertModClient) StandInGame.load();
        // Registration is static, so the mod loads once; the first world gives it three sounds.
        StandInGame.run("sounds block.bell.use block.note_block.hat entity.zombie.break_wooden_door");
    }

    @BeforeEach
    void newWorld() {
        // An emptied bar makes a test with no alert read as blank rather than as an earlier test's
        // message.
        client.field_1705.method_1758(class_2561.method_43473(), false);
        play("leave", "tick", "join Me", "tick");
    }

    /** Runs the commands, then tells the action bar, its formatting and how many sounds played. */
    private static String play(String... commands) {
        for (String command : commands) StandInGame.run(command);
        class_5250 bar = (class_5250) client.field_1705.actionBar;
        // The count runs from the last join, not from this call; a blank, uncoloured bar after one
        // sound reads " null 1".
        return bar.getString() + " " + bar.formatting + " " + client.field_1724.sounds.size();
    }

    private static String labels() {
        // Buttons are listed in adding order, so position i is the one "click i" presses.
        return client.field_1755.children.stream().map(button -> ((class_4185) button).method_25369().getString()).toList().toString();
    }

    @Test
    void loadRegistersBothKeysNamedInTheLangFile() throws Exception {
        String lang = new String(getClass().getResourceAsStream("/assets/playeralert/lang/en_us.json").readAllBytes());
        assertEquals("key.playeralert.toggle_alert", class_304.BINDINGS.get(1).translationKey);
        for (class_304 binding : class_304.BINDINGS) assertTrue(lang.contains(binding.translationKey) && lang.contains(binding.category));
    }

    @Test
    void nearbyPlayerSoundsOnceAndShowsCurrentDistance() {
        // Bob is 10 blocks from Me at the origin, and the extra tick adds no sound.
        assertEquals("Nearby player Bob detected at 10.0 blocks. field_1061 1", play("player Bob 10 0 0", "tick", "tick"));
        // 12.34 shows with one decimal as 12.3, and moving plays no new sound.
        assertEquals("Nearby player Bob detected at 12.3 blocks. field_1061 1", play("player Bob 12.34 0 0", "tick"));
    }

    @Test
    void onlyTabListedNonNpcPlayersInViewRangeCount() {
        // Ann has no tab entry and Far is past the default 12 chunks. The other four are as near
        // and as listed as an alerting player, so only their names keep them out.
        assertEquals(" null 0", play("player Ann 5 0 0 notab", "player xNPC 5 0 0", "player RoBot 5 0 0", "player AutoPlay 5 0 0",
            "player Kai 5 0 0", "player Far 200 0 0", "tick"));
        // 13 chunks reach 208 blocks, 12 only 192.
        assertEquals("Nearby player Far detected at 200.0 blocks. field_1061 1", play("view 13", "tick"));
        // Far drops out of range, so the bar clears; this also restores the default view distance
        // for later tests.
        assertEquals(" null 1", play("view 12", "tick"));
    }

    @Test
    void rotatesInFirstSeenOrderAndForgetsWhoLeaves() {
        // Ann stands first in the world but comes into range second.
        play("player Ann 500 0 0", "player Bob 5 0 0", "tick", "player Ann 7 0 0", "tick", "player Cid 6 0 0", "tick");
        // Rotation follows the order of coming into range (Bob, Ann, Cid), not the world's order.
        assertTrue(play("tick 36").contains("Ann"));
        assertTrue(play("tick 40").contains("Cid"));
        assertTrue(play("remove Cid", "tick").contains("Bob"));
        // Cid was forgotten on removal, so coming back plays a fourth sound.
        assertTrue(play("player Cid 6 0 0", "tick").endsWith(" 4"));
        assertEquals(" null 4", play("remove Ann", "remove Bob", "player Cid 900 0 0", "tick"));
    }

    @Test
    void toggleKeyDisablesAndReenables() {
        assertEquals("Player alert disabled. field_1060 0", play("press P", "tick"));
        assertEquals("Player alert enabled. field_1060 0", play("press P", "tick", "tick 3"));
        assertEquals("Player alert disabled. field_1060 1", play("player Bob 5 0 0", "tick", "press P", "tick", "tick"));
        // Re-enabling with Bob still near alerts again, giving a second sound.
        assertTrue(play("press P", "tick").endsWith("field_1061 2"));
    }

    @Test
    void settingsKeyOpensScreenWhoseButtonsChangeAndWrapEachSetting() {
        play("press O", "tick");
        String start = labels();
        assertEquals("[Alert: ON, Colour: RED, Sound: Bell Ringing, Settings key: O, Toggle key: P, Done]", start);
        assertTrue(play("click 1", "click 2", "click 3", "click 4", "player Bob 5 0 0", "tick").endsWith("field_1065 1"));
        assertEquals("block.note_block.hat", client.field_1724.sounds.get(0).method_14833().method_12832());
        assertEquals("[Alert: ON, Colour: GOLD, Sound: Hat Note Block, Settings key: P, Toggle key: K, Done]", labels());
        assertTrue(play("press K", "tick").startsWith("Player alert disabled."));
        String toggleKeys = "";
        for (int i = 0; i < 7; i++) {
            play("click 3", "click 4");
            toggleKeys += mod.getToggleAlertKey().method_16007().getString();
        }
        // Seven rounds bring the toggle key from K back to P and the settings key from P to O, so
        // eight keys cycle.
        assertEquals("L344345340341OP", toggleKeys);
        // Six colour clicks from GOLD and two sound clicks from the hat wrap back to the starting
        // labels.
        play("click 0", "click 1", "click 1", "click 1", "click 1", "click 1", "click 1", "click 2", "click 2");
        assertEquals(start, labels());
        play("click 5");
        assertNull(client.field_1755);
        // A key outside the list restarts at O.
        mod.getToggleAlertKey().method_1422(class_3675.method_15985('Z', 0));
        mod.cycleKeyBinding(mod.getToggleAlertKey());
        assertEquals("O", mod.getToggleAlertKey().method_16007().getString());
        // Back to P, which the other tests press.
        mod.cycleKeyBinding(mod.getToggleAlertKey());
    }

    @Test
    void soundsComeFromTheFirstWorldInOrderAndOtherIndexesAreRefused() {
        assertEquals("[Bell Ringing, Hat Note Block, Zombie Breaking Door]", mod.getAvailableSoundNames().toString());
        mod.setCurrentSoundIndex(3);
        mod.setCurrentSoundIndex(-1);
        // Only indexes 0 to 2 are valid for three sounds, so both calls are refused.
        assertEquals(0, mod.getCurrentSoundIndex());
    }

    @Test
    void leavingResetsTrackingSoPlayersAlertAgain() {
        // Joining makes a new local player with no sounds, so the 1 is Bob alerting again.
        assertTrue(play("player Bob 5 0 0", "tick", "leave", "tick", "join Me", "player Bob 5 0 0", "tick").endsWith(" 1"));
    }
}
