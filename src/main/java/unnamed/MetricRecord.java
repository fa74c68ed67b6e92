/*
 * Holds one metric's status, score, texts, rank, callback sample, enabled flag, weight map and
 * level, and offers no setters, so values are fixed once built. A nested builder collects values
 * through chained calls, and build copies them into a new record. A status equal to ONE marks the
 * record as ready. The weight checks only return true for ready records.
 */
package unnamed;

import java.util.Map;

public class MetricRecord {
    public static final int TWO = 2;
    public static final int ZERO = 0;
    public static final int THREE = 3;
    public static final int ONE = 1;

    private int status;
    private Double score;
    private String title;
    private String subtitle;
    private String note;
    private int rank;
    private PositionAdCallback sample;
    private boolean enabled;
    private Map<String, Double> weights;
    private int level;

    public static MetricRecord.Builder builder() {
        return new MetricRecord.Builder();
    }

    /**
     * Maps each of the codes ZERO through THREE to its own decoded label; any other code,
     * including negatives, falls through to the final return.
     */
    public static String nameOf(int second) {
        if (second == ZERO) {
            return StringDecoder.decode("");
        } else if (second == ONE) {
            return StringDecoder.decode("");
        } else if (second == TWO) {
            return StringDecoder.decode("");
        } else if (second == THREE) {
            return StringDecoder.decode("");
        }

        return "";
    }

    /**
     * True only for exactly ONE, so level 1 gives true while 0 or 2 gives false.
     */
    public static boolean isLevelOne(int level) {
        return ONE == level;
    }

    public Map<String, Double> getWeights() {
        return weights;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public Double getScore() {
        return score;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public PositionAdCallback getSample() {
        return sample;
    }

    public int getRank() {
        return rank;
    }

    public String getNote() {
        return note;
    }

    /**
     * A builder that never calls withStatus leaves status at 0, so the built record is not ready.
     */
    public boolean isReady() {
        return ONE == status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * isReady is checked first, so a record that is not ready gives false even when it has
     * weights; the null check comes before size so a missing map cannot throw.
     */
    public boolean hasWeights() {
        return isReady() && getWeights() != null && getWeights().size() != 0;
    }

    /**
     * Not the negation of hasWeights, because both return false for a record that is not ready;
     * for example, status 0 with null weights gives false here too.
     */
    public boolean hasNoWeights() {
        return isReady() && (getWeights() == null || getWeights().size() == 0);
    }

    /**
     * Each with call overwrites any earlier value and returns the same builder so calls can chain;
     * ints left unset stay 0 and objects stay null.
     */
    public static final class Builder {
        private String subtitle;
        private String title;
        private int level;
        private Map<String, Double> weights;
        private String note;
        private PositionAdCallback sample;
        private Double score;
        private int rank;
        private boolean enabled = false;
        private int status;

        /**
         * Private, so builders come only from MetricRecord.builder().
         */
        private Builder() {
        }

        public MetricRecord.Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public MetricRecord.Builder withWeights(Map<String, Double> weights) {
            this.weights = weights;
            return this;
        }

        public MetricRecord.Builder withLevel(int level) {
            this.level = level;
            return this;
        }

        public MetricRecord.Builder withScore(Double score) {
            this.score = score;
            return this;
        }

        public MetricRecord.Builder withNote(String note) {
            this.note = note;
            return this;
        }

        public MetricRecord.Builder withSample(PositionAdCallback sample) {
            this.sample = sample;
            return this;
        }

        public MetricRecord.Builder withRank(int rank) {
            this.rank = rank;
            return this;
        }

        public MetricRecord.Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public MetricRecord.Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public MetricRecord.Builder withStatus(int status) {
            this.status = status;
            return this;
        }

        /**
         * The weight map and callback are assigned by reference, so later changes to the passed
         * map show in the record; calling build again gives another record with the same values.
         */
        public MetricRecord build() {
            final MetricRecord metric = new MetricRecord();
            metric.level = this.level;
            metric.sample = sample;
            metric.weights = weights;
            metric.title = title;
            metric.status = status;
            metric.score = score;
            metric.rank = rank;
            metric.note = note;
            metric.enabled = enabled;
            metric.subtitle = subtitle;
            return metric;
        }
    }
}
