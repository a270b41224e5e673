// Stand-in for the Olympic switch of the Alibaba EMAS HA SDK (not served).
package runtime;

public class OlympicFlags {
    public static volatile boolean flag;

    public static void setFlag(boolean value) {
        flag = value;
    }
}
