// Stand-in for the error aggregation kinds of the Alibaba EMAS HA error reporter (not served).
package errors;

public enum AggregationType {
    STACK,
    CONTENT
}
