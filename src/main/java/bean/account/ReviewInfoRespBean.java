/*
 * One page of reviews plus a count; each nested Review carries its text, date, author nickname,
 * headpic and an int userid. The list stays null until set.
 */
package bean.account;

import java.util.List;

public class ReviewInfoRespBean {

    /**
     * Held apart from list, so it can differ from list.size().
     */
    private int count;
    private List<Review> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Review> getList() {
        return list;
    }

    public void setList(List<Review> list) {
        this.list = list;
    }

    public static class Review {

        private String content;
        private String date;
        private String nickname;
        private String headpic;
        /**
         * userid is an int while LoginRespBean.User.id is a long, so comparing the two widens the
         * int rather than narrowing the long.
         */
        private int userid;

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

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
