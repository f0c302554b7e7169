/*
 * Request holder for changing account details, with all seven fields kept as strings that stay
 * null until set and are stored without checks.
 */
package bean.account;

public class ModifyInfoReqBean {

    private String email;
    private String nickname;
    private String signature;
    private String password;
    private String headpic;
    /**
     * sex is a String here, unlike the int in LoginRespBean.User and PerfectInfoReqBean, so values
     * copied from those must be turned into text, and parsed again when read back as a number.
     */
    private String sex;
    private String birth;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
