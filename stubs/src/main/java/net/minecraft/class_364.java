// Stand-in for the game's Element: what a screen holds.
package net.minecraft;

public interface class_364 {
}
