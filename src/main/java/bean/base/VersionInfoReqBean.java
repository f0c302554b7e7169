/*
 * Request holder with a single version string, null until set and stored as given.
 */
package bean.base;

public class VersionInfoReqBean {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
