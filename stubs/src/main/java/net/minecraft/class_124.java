// Stand-in for the game's Formatting: the colours the mod uses, each with its name.
package net.minecraft;

public enum class_124 {
    field_1061("RED"), field_1065("GOLD"), field_1054("YELLOW"), field_1060("GREEN"), field_1075("AQUA"), field_1076("LIGHT_PURPLE"), field_1068("WHITE");

    public final String colourName;

    class_124(String colourName) { this.colourName = colourName; }
}
