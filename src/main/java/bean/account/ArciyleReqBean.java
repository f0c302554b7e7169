/*
 * Request holder for submitting a new arciyle with its text, author and attachment strings. Every
 * accessor is a plain assignment with no checks, so strings stay null and userid stays 0 until
 * set.
 */
package bean.account;

public class ArciyleReqBean {

    private String content;
    private String nickname;
    private String photo;
    private String position;
    /**
     * userid is an int here, while LoginRespBean.User holds its id as a long, so copying that id
     * across narrows the value.
     */
    private int userid;
    private String typeid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
