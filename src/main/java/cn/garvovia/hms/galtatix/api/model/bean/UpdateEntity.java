/*
 * Holds the server's latest release info and answers two questions from it: whether the update is
 * forced (is_required equals 1), and whether its three-part version is higher than the installed
 * versionName. getTitle and getUpdated_content turn null into an empty string for display.
 */
package cn.garvovia.hms.galtatix.api.model.bean;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.AppUtils;

/**
 * 应用版本更新检测结果。版本号为 主.次.发布 三段。
 */
@Keep
public class UpdateEntity {

    private int id;
    private String title = "";
    private String updated_content = "";
    private String download_link = "";
    private int is_required;
    private int main_version_number;
    private int vice_version_number;
    private int publish_version_nember;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUpdated_content() {
        return updated_content == null ? "" : updated_content;
    }

    public String getDownload_link() {
        return download_link;
    }

    /**
     * 显示用版本号，如 "v1.2.3"
     */
    public String version() {
        return "v" + main_version_number + "." + vice_version_number + "." + publish_version_nember;
    }

    /**
     * 是否强制升级
     */
    public boolean needForceUpdate() {
        return is_required == 1;
    }

    /**
     * 服务器版本是否高于当前安装的版本（按 主.次.发布 逐段比较 versionName）
     */
    public boolean needUpdateV2() {
        int[] remote = {main_version_number, vice_version_number, publish_version_nember};
        // Every character other than a digit or a dot is stripped before splitting, so
        // "1.2.3-beta" becomes [1, 2, 3]. A missing or empty part reads as 0.
        String[] local = AppUtils.getAppVersionName().replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < remote.length; i++) {
            int l = 0;
            if (i < local.length && !local[i].isEmpty()) {
                try {
                    l = Integer.parseInt(local[i]);
                } catch (NumberFormatException e) {
                    l = 0;
                }
            }
            // The first differing part decides. Remote 1.3.0 against local 1.2.9 stops at index 1,
            // where 3 > 2, giving true.
            if (remote[i] != l) {
                return remote[i] > l;
            }
        }
        // Reached when all three parts are equal, so there is no update. Local parts past the
        // third are never compared.
        return false;
    }
}
