// Stand-in for the game's InputUtil: keyboard keys by their GLFW code.
package net.minecraft;

public class class_3675 {
    public static class_306 method_15985(int code, int scanCode) { return new class_306(code); }

    public enum class_307 { field_1668 }

    public static final class class_306 {
        private final int code;

        private class_306(int code) { this.code = code; }

        public int method_1444() { return code; }

        // Letters and digits by their character, other keys by their GLFW code.
        public class_2561 method_27445() {
            return class_2561.method_43470(code < 91 && Character.isLetterOrDigit(code) ? Character.toString(code) : Integer.toString(code));
        }
    }
}
