/*
 * Exposes one value as a Boolean, a Double, a continuation-taking object read, or ValueInfo.
 */
package unnamed;

public interface ValueSource {
   Boolean getBoolean();

   Double getDouble();

   Object getValue(Continuation continuation);

   ValueInfo getInfo();
}
