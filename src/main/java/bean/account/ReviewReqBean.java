/*
 * Request holder for posting a review on one arciyle, with its text, a date string, the author's
 * nickname and an int userid.
 */
package bean.account;

public class ReviewReqBean {

    /**
     * A long like ArciyleInfoRespBean.Arciyle.getId(), so the target id copies without narrowing;
     * it is 0 if never set.
     */
    private long arciyleid;
    private String content;
    private String date;
    private String nickname;
    private int userid;

    public long getArciyleid() {
        return arciyleid;
    }

    public void setArciyleid(long arciyleid) {
        this.arciyleid = arciyleid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
