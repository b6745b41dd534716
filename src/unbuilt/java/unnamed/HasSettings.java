package unnamed;

public interface HasSettings {

    DataSource getSettings();
}
