// Stand-in for the packet packer of the Taobao TLog protocol (not served): the stand-in sends the
// envelope as its plain JSON text.
package codec;

public class Packer {
    public static String pack(String content) {
        return content;
    }
}
