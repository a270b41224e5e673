/*
 * Serializable pair of public long bounds, start and end, with no check on their order.
 */
package model.range;

import java.io.Serializable;

public class LongRange implements Serializable {

    public long start;

    public long end;

    public LongRange(long start, long end) {

        this.start = start;
        this.end = end;
    }
}
