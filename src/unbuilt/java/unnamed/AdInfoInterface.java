/*
 * Declares an Android IInterface made only of getters: several strings, one double score, two raw
 * lists and several typed objects. Implementations supply every value, and nothing here says how
 * they are built or whether any may be null.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface AdInfoInterface extends IInterface {
    public ObjectWrapper2 getPrimaryInfo();

    public ImageBinder getSecondaryInfo();

    public String getName();

    public List getItems();

    public DeviceSettings getExtras();

    public String getVersion();

    public String getDescription();

    public double getScore();

    public NameListService getMetadata();

    public String getUrl();

    public ObjectWrapper2 getIcon();

    public List getAssets();

    public AdMetadata getRenderer();

    public String getError();

    public String getTitle();
}
