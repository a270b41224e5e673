// Stand-in for the constants of the Taobao TLog protocol (not served).
package config;

public class Constants {
    public static final String version = "1.0";
}
