/*
 * Response holder with version, content and path strings; nothing here compares version with any
 * other value, so callers decide what counts as newer.
 */
package bean.base;

public class VersionInfoRespBean {

    private String version;
    private String content;
    private String path;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
