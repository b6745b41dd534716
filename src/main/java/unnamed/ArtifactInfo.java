/*
 * Immutable holder for an artifact's group id, artifact id and version, stored without validation.
 */
package unnamed;

public final class ArtifactInfo {
   public final String groupId;
   public final String artifactId;
   public final String version;

   public ArtifactInfo(String groupId, String artifactId, String version) {
      this.groupId = groupId;
      this.artifactId = artifactId;
      this.version = version;
   }
}
