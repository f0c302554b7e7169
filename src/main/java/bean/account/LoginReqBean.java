/*
 * Request holder for logging in with a nickname and a password; the password is kept as given in a
 * plain string field.
 */
package bean.account;

public class LoginReqBean {

    private String nickname;
    private String password;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
