/*
 * Two-method contract: a readiness check and an IdentityResult getter.
 */
package unnamed;

public interface Connection
{
    IdentityResult getResult();
    
    boolean isReady();
}
