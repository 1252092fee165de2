/*
 * Combines dead-key accents with what follows: accent carries a pending accent across map() calls,
 * and KeyCharacterMap.getDeadChar merges accent pairs and accent-plus-character pairs.
 */
package embedding;

import android.view.KeyCharacterMap;

// Turns key code points into characters; a combining accent waits for the next character.
public final class UnicodeCharMapper {
    private int accent;

    public Character map(int unicodeChar) {
        char character = (char) unicodeChar;
        if ((unicodeChar & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int plain = unicodeChar & KeyCharacterMap.COMBINING_ACCENT_MASK;
            accent = accent != 0 ? KeyCharacterMap.getDeadChar(accent, plain) : plain;
        } else if (accent != 0) {
            int combined = KeyCharacterMap.getDeadChar(accent, unicodeChar);
            // When getDeadChar finds no combination (0), the plain character is returned; the
            // accent is cleared either way.
            if (combined > 0) {
                character = (char) combined;
            }
            accent = 0;
        }
        return character;
    }
}
