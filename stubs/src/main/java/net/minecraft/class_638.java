// Stand-in for the game's ClientWorld: its players and registries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public final List<class_742> players = new ArrayList<>();
    private final class_5455 registries;

    public class_638(class_5455 registries) { this.registries = registries; }

    public List<class_742> method_18456() { return players; }

    public class_5455 method_30349() { return registries; }
}
