/*
 * An image transition's start and end offsets and scales; as a Timing it is linear.
 */
package app.table;

import app.model.PointValue;
import app.model.SizeValue;

/**
 * Holds two offsets and two scales for an image transition. The accessors are static and take the
 * spec as their argument.
 */
class SourceSpec implements app.model.Timing {
    private final PointValue startPoint;
    private final PointValue endPoint;
    private final SizeValue from;
    private final SizeValue to;

    /**
     * Nothing is checked, so null values are accepted; one test passes four nulls.
     */
    SourceSpec(PointValue startPoint, PointValue endPoint, SizeValue from, SizeValue to) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.from = from;
        this.to = to;
    }

    /**
     * The identity: progress 0.25 stays 0.25, so the timing is linear.
     */
    public double map(double progress) {
        return progress;
    }

    static PointValue getStartPoint(SourceSpec spec) {
        return spec.startPoint;
    }

    static PointValue getEndPoint(SourceSpec spec) {
        return spec.endPoint;
    }

    static SizeValue getFrom(SourceSpec spec) {
        return spec.from;
    }

    static SizeValue getTo(SourceSpec spec) {
        return spec.to;
    }
}
