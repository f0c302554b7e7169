/*
 * Request holder for device details as four strings, each null until its setter runs and stored
 * exactly as given, with no format checks.
 */
package bean.account;

public class InitReqBean {

    private String imei;
    private String mobile;
    private String model;
    private String system;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
