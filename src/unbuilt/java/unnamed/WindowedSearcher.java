/*
 * Steps forward through the text in windows of 4000 characters and returns -1 once a step reaches
 * or passes the end; stepping back returns the given offset unchanged.
 */
package unnamed;

public final class WindowedSearcher extends TokenizerBase {
    public WindowedSearcher(ServiceCallbackTask text, CharSequence selection) {
        super(text, selection);
    }

    @Override
    public final int findNextOffset(int old) {
        // For a 9000-character sequence, 4000 gives 8000, but 5000 gives -1 because 9000 is not
        // below the length.
        int x = old + 4000;
        if (x < this.sequence.length()) {
            return x;
        } else {
            return -1;
        }
    }

    @Override
    public final int findPreviousOffset(int old) {
        return old;
    }
}
