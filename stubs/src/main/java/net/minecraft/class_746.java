// Stand-in for the game's ClientPlayerEntity: keeps the sounds it played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_742 {
    public final List<class_3414> sounds = new ArrayList<>();

    public class_746(String name) { super(name); }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }
}
