/*
 * Tracks other players within a distance derived from a client option and, on each end-of-tick
 * pass, hands the selected sound to method_17356 the first time each one enters that range. It
 * also sends colored text naming one nearby player to field_1705.method_1758, rotating through
 * them every 40 ticks. Only players whose UUID appears in the entries from client.method_1562()
 * and whose name passes a substring filter count. The tick listener owns the tracking collections.
 * PlayerAlertSettingsScreen reads and changes the color, sound, enable state and key codes through
 * the public accessors. The sound list is static and is filled once, on the first tick where
 * client.field_1687 is non-null.
 */
package com.yourname.playeralert;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_5455;
import net.minecraft.class_640;
import net.minecraft.class_742;
import net.minecraft.class_7924;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class PlayerAlertModClient implements ClientModInitializer {

    /**
     * Indexed by currentColorIndex. ALERT_COLOR_NAMES must keep the same length and order, since
     * getCurrentColorName reads it with that same index and nextColor wraps by this array's
     * length.
     */
    private static final class_124[] ALERT_COLORS = new class_124[]{
        class_124.field_1061, class_124.field_1065, class_124.field_1054, class_124.field_1060, class_124.field_1075, class_124.field_1076, class_124.field_1068
    };
    private static final String[] ALERT_COLOR_NAMES = new String[]{"RED", "GOLD", "YELLOW", "GREEN", "AQUA", "LIGHT_PURPLE", "WHITE"};
    
    // Selectable alert sounds mapped to their display names
    private static final Map<class_3414, String> SOUND_MAP = new LinkedHashMap<>();
    /**
     * Holds the same sounds as SOUND_MAP's keys, in the same order, so an index into the names
     * from getAvailableSoundNames selects the matching sound here.
     */
    private static final List<class_3414> AVAILABLE_SOUNDS = new ArrayList<>();
    /**
     * Static, so the lookup runs once for the whole process, not once per world. If no ids
     * resolve, the flag is still set and the lookup is never retried.
     */
    private static boolean soundsInitialized = false;

    /**
     * Ids already announced while continuously in range. Dropping an id here lets the sound fire
     * again when that player returns.
     */
    private final Set<UUID> knownNearbyPlayers = new HashSet<>();
    /**
     * Maps each id to the tick it was last in range. It is only used as a membership test for
     * currentDisplayedPlayer.
     */
    private final Map<UUID, Integer> nearbyLastSeen = new HashMap<>();
    /**
     * First-entry order of nearby ids, which sets the rotation order of the displayed name.
     */
    private final List<UUID> nearbyOrder = new ArrayList<>();
    private int tickCounter = 0;
    private UUID currentDisplayedPlayer = null;
    /**
     * 40 ticks. Rotation happens on ticks where tickCounter is a multiple of this value.
     */
    private static final int ROTATE_TICKS = 20 * 2;

    private int currentColorIndex = 0;
    private int currentSoundIndex = 0;
    private boolean alertEnabled = true;

    private class_304 openSettingsKey;
    private class_304 toggleAlertKey;

    @Override
    public void onInitializeClient() {
        // Default keys are O and P, both under "category.playeralert". The tick listener below
        // dereferences both fields, so they are assigned before it is registered.
        openSettingsKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.playeralert.open_settings",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_O,
            "category.playeralert"
        ));

        toggleAlertKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.playeralert.toggle_alert",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_P,
            "category.playeralert"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Initialize sounds on first client tick when world exists
            if (!soundsInitialized && client.field_1687 != null) {
                initializeSounds(client);
                soundsInitialized = true;
            }

            // Outside a world all tracking is reset, so on rejoining every player in range is
            // treated as new and triggers the sound again.
            if (client.field_1724 == null || client.field_1687 == null) {
                knownNearbyPlayers.clear();
                nearbyLastSeen.clear();
                nearbyOrder.clear();
                currentDisplayedPlayer = null;
                tickCounter = 0;
                return;
            }

            // Key checks sit after the world check, so presses are only acted on while a world is
            // loaded.
            if (openSettingsKey.method_1436()) {
                client.method_1507(new PlayerAlertSettingsScreen(this));
            }

            if (toggleAlertKey.method_1436()) {
                alertEnabled = !alertEnabled;
                client.field_1705.method_1758(class_2561.method_43470("Player alert " + (alertEnabled ? "enabled" : "disabled") + ".")
                    .method_27692(class_124.field_1060), false);
            }

            // Clearing while disabled means re-enabling treats everyone in range as newly arrived.
            // tickCounter is not reset here.
            if (!alertEnabled) {
                knownNearbyPlayers.clear();
                nearbyLastSeen.clear();
                nearbyOrder.clear();
                currentDisplayedPlayer = null;
                return;
            }

            tickCounter++;
            Set<UUID> tabListUuids = getTabListPlayerUuids(client);
            // The option value times 16. For example, a value of 12 gives a range of 192.0.
            double maxDistance = client.field_1690.method_42503().method_41753() * 16.0;
            Set<UUID> currentlyNearby = new HashSet<>();

            for (class_742 otherPlayer : client.field_1687.method_18456()) {
                // Skips the local player, anyone absent from the UUID set, and names caught by
                // isLikelyNpc.
                if (otherPlayer.method_5667().equals(client.field_1724.method_5667())) continue;
                if (!tabListUuids.contains(otherPlayer.method_5667())) continue;
                if (isLikelyNpc(otherPlayer)) continue;

                double distance = client.field_1724.method_5739(otherPlayer);
                if (distance <= maxDistance) {
                    UUID id = otherPlayer.method_5667();
                    currentlyNearby.add(id);
                    boolean wasKnown = knownNearbyPlayers.contains(id);

                    nearbyLastSeen.put(id, tickCounter);
                    if (!nearbyOrder.contains(id)) nearbyOrder.add(id);

                    // The sound fires only on the tick a player enters range, not on later ticks
                    // while they stay.
                    if (!wasKnown) {
                        knownNearbyPlayers.add(id);
                        class_3414 sound = getSelectedSound();
                        if (sound != null) {
                            client.field_1724.method_17356(sound, class_3419.field_15248, 1.0f, 1.0f);
                        }
                    }
                }
            }

            // Removes ids not found in range this tick from both the order and the last-seen map,
            // so both hold exactly the current ids. The retainAll call then lets a returning
            // player trigger the sound again.
            Iterator<UUID> it = nearbyOrder.iterator();
            while (it.hasNext()) {
                UUID id = it.next();
                if (!currentlyNearby.contains(id)) {
                    it.remove();
                    nearbyLastSeen.remove(id);
                }
            }
            knownNearbyPlayers.retainAll(currentlyNearby);

            if (!nearbyOrder.isEmpty()) {
                // If the shown player has left, display falls back to the earliest remaining
                // entry.
                if (currentDisplayedPlayer == null || !nearbyLastSeen.containsKey(currentDisplayedPlayer)) {
                    currentDisplayedPlayer = nearbyOrder.get(0);
                } else if (tickCounter % ROTATE_TICKS == 0) {
                    int idx = nearbyOrder.indexOf(currentDisplayedPlayer);
                    if (idx == -1) currentDisplayedPlayer = nearbyOrder.get(0);
                    else currentDisplayedPlayer = nearbyOrder.get((idx + 1) % nearbyOrder.size());
                }

                // A second scan finds the entity for the chosen id. If it is not found, nothing is
                // sent this tick.
                class_742 displayEntity = null;
                for (class_742 p : client.field_1687.method_18456()) {
                    if (p.method_5667().equals(currentDisplayedPlayer)) {
                        displayEntity = p;
                        break;
                    }
                }
                if (displayEntity != null) {
                    double dist = client.field_1724.method_5739(displayEntity);
                    // A name X at distance 12.34 gives "Nearby player X detected at 12.3 blocks."
                    String alertText = String.format("Nearby player %s detected at %.1f blocks.", displayEntity.method_5477().getString(), dist);
                    // Sent on every tick while someone is nearby, using the color at the current
                    // index.
                    client.field_1705.method_1758(class_2561.method_43470(alertText).method_27692(ALERT_COLORS[currentColorIndex]), false);
                }
            } else if (currentDisplayedPlayer != null) {
                currentDisplayedPlayer = null;
                // Sends empty text once, on the tick the last shown player goes, to clear the alert.
                client.field_1705.method_1758(class_2561.method_43473(), false);
            }
        });
    }

    private static void initializeSounds(class_310 client) {
        class_5455 registryManager = (client.field_1687 != null) ? client.field_1687.method_30349() : null;
        if (registryManager != null) {
            class_2378<class_3414> soundRegistry = registryManager.method_30530(class_7924.field_41225);
            
            // Paired by index with displayNames. Since the loop runs to soundIds.length, a shorter
            // displayNames would throw inside the try, and that sound would be skipped.
            String[] soundIds = {
                "block.bell.use",
                "entity.player.levelup",
                "block.note_block.bell",
                "block.note_block.hat",
                "block.note_block.bit",
                "block.note_block.bass",
                "entity.vindicator.hurt",
                "entity.vindicator.ambient",
                "entity.vindicator.death",
                "block.bubble_column.bubble_pop",
                "entity.iron_golem.repair",
                "entity.iron_golem.attack",
                "entity.pillager.death",
                "entity.zombie.attack_wooden_door",
                "entity.zombie.break_wooden_door"
            };
            
            String[] displayNames = {
                "Bell Ringing",
                "Level Up",
                "Bell Note Block",
                "Hat Note Block",
                "Bit Note Block",
                "Bass Note Block",
                "Vindicator Hurt",
                "Vindicator Ambient",
                "Vindicator Death",
                "Bubble Pop",
                "Iron Golem Repair",
                "Iron Golem Attack",
                "Pillager Death",
                "Zombie Attacking Door",
                "Zombie Breaking Door"
            };
            
            for (int i = 0; i < soundIds.length; i++) {
                try {
                    // Each id is looked up under the "minecraft" namespace. A null result or an
                    // exception skips the entry, so the map and the list only hold resolved
                    // sounds, each added together with its own name.
                    class_3414 sound = soundRegistry.method_10223(class_2960.method_43902("minecraft", soundIds[i]));
                    if (sound != null) {
                        SOUND_MAP.put(sound, displayNames[i]);
                        AVAILABLE_SOUNDS.add(sound);
                    }
                } catch (Exception e) {
                    // Sound not available, skip
                }
            }
        }
    }
    
    /**
     * LinkedHashMap keeps insertion order, so position i in this list matches
     * AVAILABLE_SOUNDS.get(i).
     */
    public List<String> getAvailableSoundNames() {
        List<String> names = new ArrayList<>();
        for (String displayName : SOUND_MAP.values()) {
            names.add(displayName);
        }
        return names;
    }
    
    public int getCurrentSoundIndex() {
        return currentSoundIndex;
    }
    
    /**
     * Out-of-range values are ignored. For example, with 15 sounds, index 15 leaves the selection
     * unchanged.
     */
    public void setCurrentSoundIndex(int index) {
        if (index >= 0 && index < AVAILABLE_SOUNDS.size()) {
            currentSoundIndex = index;
        }
    }
    
    /**
     * Returns null when no sound resolved; the tick code then skips the sound.
     */
    public class_3414 getSelectedSound() {
        if (AVAILABLE_SOUNDS.isEmpty()) {
            return null;
        }
        // Clamp index to valid range
        int safeIndex = Math.min(Math.max(0, currentSoundIndex), AVAILABLE_SOUNDS.size() - 1);
        return AVAILABLE_SOUNDS.get(safeIndex);
    }
    
    public String getCurrentSoundName() {
        class_3414 sound = getSelectedSound();
        if (sound == null) {
            return "No Sound Selected";
        }
        String displayName = SOUND_MAP.get(sound);
        // Falls back to a string taken from the sound's own method_14833 value when the map holds
        // no name for it.
        return displayName != null ? displayName : sound.method_14833().method_12832();
    }

    public String getCurrentColorName() {
        return ALERT_COLOR_NAMES[currentColorIndex];
    }

    /**
     * Wraps around; with 7 colors, index 6 goes to 0.
     */
    public void nextColor() {
        currentColorIndex = (currentColorIndex + 1) % ALERT_COLORS.length;
    }

    public boolean isAlertEnabled() {
        return alertEnabled;
    }

    /**
     * Does not clear tracking itself. The next tick's disabled branch does that.
     */
    public void setAlertEnabled(boolean enabled) {
        this.alertEnabled = enabled;
    }

    public class_304 getOpenSettingsKey() {
        return openSettingsKey;
    }

    public class_304 getToggleAlertKey() {
        return toggleAlertKey;
    }

    /**
     * Advances the binding to the next key in a fixed list. For example, P goes to K, LEFT_CONTROL
     * wraps to O, and any key not in the list also becomes O.
     */
    public void cycleKeyBinding(class_304 binding) {
        int[] keyCandidates = new int[]{
            GLFW.GLFW_KEY_O, GLFW.GLFW_KEY_P, GLFW.GLFW_KEY_K,
            GLFW.GLFW_KEY_L, GLFW.GLFW_KEY_RIGHT_SHIFT, GLFW.GLFW_KEY_RIGHT_CONTROL,
            GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_LEFT_CONTROL
        };
        class_3675.class_306 currentKey = KeyBindingHelper.getBoundKeyOf(binding);
        int currentCode = currentKey.method_1444();
        int nextIndex = 0;
        for (int i = 0; i < keyCandidates.length; i++) {
            if (keyCandidates[i] == currentCode) {
                nextIndex = (i + 1) % keyCandidates.length;
                break;
            }
        }
        // Passes the chosen GLFW code with 0 to method_15985 to build the new key.
        binding.method_1422(class_3675.method_15985(keyCandidates[nextIndex], 0));
    }

    private Set<UUID> getTabListPlayerUuids(class_310 client) {
        // With no method_1562 value the set is empty, so no player counts as nearby on that tick.
        if (client.method_1562() == null) return Set.of();
        Set<UUID> uuids = new HashSet<>();
        for (class_640 entry : client.method_1562().method_2880()) {
            GameProfile profile = entry.method_2966();
            // Entries with a null profile or a null id are left out.
            if (profile != null && profile.getId() != null) uuids.add(profile.getId());
        }
        return uuids;
    }

    private boolean isLikelyNpc(class_742 player) {
        String name = player.method_5477().getString().toLowerCase();
        // Matching is lowercased substring search, so any name containing the letters "ai", such
        // as "Rainbow", is filtered out too.
        return name.contains("npc") || name.contains("bot") || name.contains("autoplay") || name.contains("ai");
    }
}
