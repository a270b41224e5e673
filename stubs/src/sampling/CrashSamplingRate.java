// Stand-in for the sampling ratio of the Alibaba EMAS HA Olympic plugin (not served): a hit is a
// random draw in [start, end) out of total.
package sampling;

public class CrashSamplingRate {
    public String ratio;
    public int total;
    public int start;
    public int end;
}
