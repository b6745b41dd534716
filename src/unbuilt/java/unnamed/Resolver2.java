/*
 * Produces a write-ahead database when given a crash logger.
 */
package unnamed;

public interface Resolver2 {
	WriteAheadDatabase resolve(CrashLogger exceptionReporter);
}
