// Stand-in for the performance info of the Taobao TLog protocol (not served).
package model;

public class PerformanceInfo {
}
