/*
 * Immutable value made of a topic code plus taxonomy and model versions, with equality, hashing
 * and text built from all three fields.
 */
package unnamed;

public final class TopicId {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    /**
     * The code comes first in the argument order, before the two versions.
     */
    public TopicId(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicId)) {
            return false;
        }
        TopicId topicId = (TopicId) obj;
        if (this.taxonomyVersion == topicId.taxonomyVersion && this.modelVersion == topicId.modelVersion && this.topicCode == topicId.topicCode) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        long taxonomy = this.taxonomyVersion;
        // Each long is folded to an int by XORing its high and low halves.
        int hash = ((int) (taxonomy ^ (taxonomy >>> 32))) * 31;
        long model = this.modelVersion;
        // Combines the fields as ((t·31)+m)·31+code. For example, taxonomy 1, model 2 and code 3
        // give (31+2)·31+3 = 1026.
        return ((hash + ((int) (model ^ (model >>> 32)))) * 31) + this.topicCode;
    }

    public final String toString() {
        return StringConcat.concatStrings("Topic { ", Strings.appendWithSuffix(new StringBuilder("TaxonomyVersion=").append(this.taxonomyVersion).append(", ModelVersion=").append(this.modelVersion).append(", TopicCode="), this.topicCode, " }"));
    }
}
