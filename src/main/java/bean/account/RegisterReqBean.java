/*
 * Request holder for registering with an email, a nickname and a password; each is a plain string
 * that stays null until its setter runs.
 */
package bean.account;

public class RegisterReqBean {

    private String email;
    private String nickname;
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
