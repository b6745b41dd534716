/*
 * Abstract subtype of MediaBoxParser that declares no members of its own.
 */
package unnamed;

public abstract class BaseActionProvider extends MediaBoxParser {
}
