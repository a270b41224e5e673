/*
 * Compile-time constants for a release build with debugging off; as static final primitives and
 * strings they are inlined into the code that reads them.
 */
package matisse.picker;

public final class BuildConstants {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zhihu.matisse";
    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "com.zhihu.matisse";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
