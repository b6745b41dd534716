/*
 * Logging contract: error, debug and info each take a LoggerConstants, plus setTag.
 */
package unnamed;

public interface Logger2
{
    void error(final LoggerConstants p0, final String p1, final Throwable p2);
    
    void debug(final String p0, final LoggerConstants p1);
    
    void info(final String p0, final LoggerConstants p1);
    
    void setTag(final String p0);
}
