// Stand-in game: plays Fabric Loader's and the game's part, driven by commands on standard input.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class StandInGame {
    public static final class_310 client = new class_310();
    private static final Map<String, class_3414> soundEvents = new HashMap<>();
    private static String modJson;

    public static void main(String[] args) throws Exception {
        load();
        String lang = resource("/assets/" + find(modJson, "id") + "/lang/en_us.json");
        for (class_304 binding : class_304.BINDINGS) {
            System.out.println("key: " + find(lang, binding.translationKey) + " = " + binding.method_16007().getString() + " (" + find(lang, binding.category) + ")");
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            run(line);
            System.out.println("> " + line);
            class_5250 message = (class_5250) client.field_1705.actionBar;
            if (message != null && !message.getString().isEmpty()) {
                System.out.println("action bar: " + message.getString() + (message.formatting == null ? "" : " [" + message.formatting.colourName + "]"));
            }
            if (client.field_1724 != null) {
                client.field_1724.sounds.forEach(sound -> System.out.println("sound: " + sound.method_14833()));
                client.field_1724.sounds.clear();
            }
            class_437 screen = client.field_1755;
            if (screen != null) System.out.println("screen: " + screen.field_22785.getString());
            for (int i = 0; screen != null && i < screen.children.size(); i++) {
                System.out.println("  [" + i + "] " + ((class_4185) screen.children.get(i)).method_25369().getString());
            }
        }
    }

    /** The loader's part: reads fabric.mod.json, creates the client entrypoint and initialises it. */
    public static ClientModInitializer load() throws Exception {
        modJson = resource("/fabric.mod.json");
        // Only the first class listed under client is created and initialised, unlike Fabric
        // Loader, which initialises every listed client entrypoint.
        ClientModInitializer mod = (ClientModInitializer) Class.forName(find(modJson, "client")).getDeclaredConstructor().newInstance();
        mod.onInitializeClient();
        return mod;
    }

    /** The game's part for one command; the README lists them. */
    public static void run(String command) {
        String[] words = command.split(" ");
        switch (words[0]) {
            case "sounds" -> {
                for (int i = 1; i < words.length; i++) {
                    class_2960 id = class_2960.method_43902("minecraft", words[i]);
                    soundEvents.put(id.toString(), new class_3414(id));
                }
            }
            case "join" -> {
                Map<String, class_3414> sounds = Map.copyOf(soundEvents);
                class_2378<class_3414> soundRegistry = id -> sounds.get(id.toString());
                // A registry other than sounds comes back null here, whereas the game's registry
                // manager throws for a missing registry.
                client.field_1687 = new class_638(key -> key == class_7924.field_41225 ? soundRegistry : null);
                client.networkHandler = new class_634();
                client.field_1724 = new class_746(words[1]);
                enter(client.field_1724, true);
            }
            case "player" -> {
                class_742 player = findPlayer(words[1]);
                if (player == null) enter(player = new class_742(words[1]), !command.endsWith(" notab"));
                player.x = Double.parseDouble(words[2]);
                player.y = Double.parseDouble(words[3]);
                player.z = Double.parseDouble(words[4]);
            }
            case "remove" -> {
                class_742 player = findPlayer(words[1]);
                client.field_1687.players.remove(player);
                client.networkHandler.tabList.removeIf(entry -> entry.method_2966().getId().equals(player.method_5667()));
            }
            case "view" -> client.field_1690.method_42503().method_41748(Integer.parseInt(words[1]));
            // A letter or digit is its own GLFW code.
            case "press" -> class_304.method_1420(class_3675.method_15985(words[1].length() == 1 ? Character.toUpperCase(words[1].charAt(0)) : Integer.parseInt(words[1]), 0));
            case "click" -> ((class_4185) client.field_1755.children.get(Integer.parseInt(words[1]))).method_25306();
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
            case "leave" -> {
                client.field_1687 = null;
                client.field_1724 = null;
                client.networkHandler = null;
            }
            default -> throw new IllegalArgumentException("Unknown command: " + command);
        }
    }

    private static void enter(class_742 player, boolean inTabList) {
        client.field_1687.players.add(player);
        if (inTabList) client.networkHandler.tabList.add(new class_640(new GameProfile(player.method_5667(), player.method_5477().getString())));
    }

    private static class_742 findPlayer(String name) {
        return client.field_1687.players.stream().filter(player -> player.method_5477().getString().equals(name)).findFirst().orElse(null);
    }

    /** The first string under this name in a JSON text, alone or first in a list. */
    private static String find(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\\[?\\s*\"([^\"]*)\"").matcher(json);
        matcher.find();
        return matcher.group(1);
    }

    private static String resource(String path) throws Exception {
        return new String(StandInGame.class.getResourceAsStream(path).readAllBytes());
    }
}
