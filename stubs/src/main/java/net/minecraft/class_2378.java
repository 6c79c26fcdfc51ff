// Stand-in for the game's Registry: an entry by its id, null when absent.
package net.minecraft;

public interface class_2378<T> {
    T method_10223(class_2960 id);
}
