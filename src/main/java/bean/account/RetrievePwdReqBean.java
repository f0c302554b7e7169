/*
 * Request holder carrying an email and a nickname, both plain strings that are null until their
 * setters are called.
 */
package bean.account;

public class RetrievePwdReqBean {

    private String email;
    private String nickname;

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
}
