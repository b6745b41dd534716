/*
 * Connection whose result is always null and whose readiness is the active flag fixed at
 * construction.
 */
package unnamed;

public final class EmptyState implements Connection {
    @Override
    public final IdentityResult getResult() {
        return null;
    }
    
    @Override
    public final boolean isReady() {
        return this.active;
    }
    
    public final boolean active;
    
    public EmptyState(boolean active) {
        this.active = active;
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Empty{");
        // Yields Empty{Active} when active and Empty{New} otherwise.
        sb.append(this.active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
