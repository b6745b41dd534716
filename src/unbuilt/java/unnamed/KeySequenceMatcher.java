/*
 * Walks a trie of KeyState nodes one input code point at a time to recognise key sequences.
 * transition() returns one of three results: outside a sequence, inside one, or a completed match,
 * in which case the ending state is kept in matchedState. Variation selectors get special
 * handling, and a single-symbol match is accepted only when hasTrailingFlag allows it.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class KeySequenceMatcher {
    private static final int MATCHING_GRAPHEME = 1;
    private static final int MATCHING_INDEX = 2;
    private static final int MATCH_FOUND = 3;

    public final KeyState rootState;
    /**
     * mode only ever holds MATCHING_GRAPHEME or MATCHING_INDEX. MATCH_FOUND is returned but never
     * stored, because every match path calls reset().
     */
    public int mode = MATCHING_GRAPHEME;
    public KeyState currentState;
    public KeyState matchedState;
    public int lastInput;
    public int matchCount;

    public KeySequenceMatcher(KeyState root) {
        this.rootState = root;
        this.currentState = root;
    }

    /**
     * reset() leaves matchedState and lastInput alone, so a reported match stays readable after
     * the matcher returns to the root.
     */
    public final void reset() {
        mode = MATCHING_GRAPHEME;
        currentState = rootState;
        matchCount = 0;
    }

    public final int transition(int input) {
        KeyState next = null;
        if (currentState.transitions != null) {
            next = (KeyState) currentState.transitions.get(input);
        }
        int result;
        // Outside a sequence the current state is the root. An input with no child there keeps the
        // matcher at the root, while a matching input starts a sequence with matchCount 1.
        if (mode != MATCHING_INDEX) {
            if (next != null) {
                mode = MATCHING_INDEX;
                currentState = next;
                matchCount = 1;
                result = MATCHING_INDEX;
            } else {
                reset();
                result = MATCHING_GRAPHEME;
            }
        } else if (next != null) {
            currentState = next;
            matchCount++;
            result = MATCHING_INDEX;
        } else if (input == 65038) {
            // U+FE0E text presentation selector
            reset();
            result = MATCHING_GRAPHEME;
        } else if (input == 65039) {
            // U+FE0F emoji presentation selector
            result = MATCHING_INDEX;
        } else if (currentState.pattern != null) {
            // A match of one input, for example one known code point followed by an unrelated
            // input, counts only when hasTrailingFlag accepts it; longer matches always count. The
            // input that ends a match is not itself tried from the root.
            if (matchCount == 1) {
                if (hasTrailingFlag()) {
                    matchedState = currentState;
                    reset();
                    result = MATCH_FOUND;
                } else {
                    reset();
                    result = MATCHING_GRAPHEME;
                }
            } else {
                matchedState = currentState;
                reset();
                result = MATCH_FOUND;
            }
        } else {
            reset();
            result = MATCHING_GRAPHEME;
        }
        lastInput = input;
        return result;
    }

    /**
     * Returns true when the pattern's table holds a nonzero byte at the position its field offset
     * points to, or when the input before the current one was FE0F. lastInput still holds that
     * earlier input because transition() updates it only at the end.
     */
    public final boolean hasTrailingFlag() {
        ViewTagCompat tc = currentState.pattern.getTable();
        int offset = tc.readShortAt(6);
        if (offset != 0) {
            ByteBuffer buf = (ByteBuffer) tc.tagClass;
            int pos = offset + tc.tagKey;
            if (buf.get(pos) != 0) {
                return true;
            }
        }
        return lastInput == 65039;
    }
}
