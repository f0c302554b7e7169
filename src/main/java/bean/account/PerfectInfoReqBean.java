/*
 * Request holder that sends an account id with password, profile and birth details; id is a long
 * and sex an int, the same types as in LoginRespBean.User, so those values copy across without
 * conversion.
 */
package bean.account;

public class PerfectInfoReqBean {

    /**
     * id defaults to 0 when never set.
     */
    private long id;
    private String password;
    private String nickname;
    private String headpic;
    private int sex;
    private String birth;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
