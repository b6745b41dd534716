/*
 * Accepts a file only when its whole name matches the given regular expression.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter
{
    public final Pattern pattern;
    
    public PatternFilenameFilter(final Pattern pattern) {
        // getClass() throws NullPointerException here if pattern is null.
        pattern.getClass();
        this.pattern = pattern;
    }
    
    @Override
    public final boolean accept(final File file, final String s) {
        // matches() needs the entire name to match, so "log\d" accepts "log1" but rejects "log12".
        return this.pattern.matcher(s).matches();
    }
}
