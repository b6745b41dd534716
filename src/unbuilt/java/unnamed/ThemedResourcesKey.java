/*
 * Compares and hashes a Resources and Theme pair by value, so the pair can serve as a key.
 */
package unnamed;

import android.content.res.Resources;

public final class ThemedResourcesKey
{

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || obj.getClass() != ThemedResourcesKey.class)
            return false;
        ThemedResourcesKey other = (ThemedResourcesKey) obj;
        // resources is dereferenced directly, so it must not be null; theme is compared through
        // ObjectUtil.equal.
        return resources.equals(other.resources) && ObjectUtil.equal(theme, other.theme);
    }

    @Override
    public final int hashCode()
    {
        return ObjectUtil.hash(resources, theme);
    }

    public final Resources resources;
    public final Resources.Theme theme;


    public ThemedResourcesKey(Resources resource, Resources.Theme theme1)
    {
        resources = resource;
        theme = theme1;
    }
}
