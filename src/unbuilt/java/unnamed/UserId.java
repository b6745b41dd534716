/*
 * Value type for a user. Two instances are equal when their identifier strings are equal, and the
 * hash is the string's hash XORed with a fixed constant.
 */
package unnamed;

/**
 * A user, identified by a string.
 */
public final class UserId extends Identity {

    public final String identifier;

    public UserId(String id) {
        this.identifier = id;
    }

    @Override
    public boolean equals(Object obj) {
        // equals and hashCode call methods on identifier, so both need it to be non-null.
        if (obj == this) {
            return true;
        }
        if (obj instanceof UserId) {
            String id = ((UserId) obj).identifier;
            return identifier.equals(id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return identifier.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return StringHelper.appendAndBuild(new StringBuilder("User{identifier="), identifier, "}");
    }
}
