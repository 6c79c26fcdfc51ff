// Stand-in for the game's DynamicRegistryManager: a registry by its key.
package net.minecraft;

public interface class_5455 {
    class_2378 method_30530(class_5321 key);
}
