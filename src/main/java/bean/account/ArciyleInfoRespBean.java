/*
 * One page of arciyle records plus a count. ArciyleListTask parses it with Gson from a
 * MessageRespBean's content, copies count into the activity's loadedCount and appends the whole
 * list to the activity's arciyles, so list must be non-null for that append. Each nested Arciyle
 * is also changed after parsing: an empty photo is replaced through setPhoto with
 * AppUtil.encodeImage output for a cached file.
 */
package bean.account;

import java.util.List;

public class ArciyleInfoRespBean {

    /**
     * Copied as-is into the activity's loadedCount and kept apart from list, so it need not equal
     * list.size().
     */
    private int count;
    private List<Arciyle> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Arciyle> getList() {
        return list;
    }

    public void setList(List<Arciyle> list) {
        this.list = list;
    }

    public static class Arciyle {

        private long id;
        private String content;
        private String date;
        private String nickname;
        private String headpic;
        /**
         * photo holds the image data and photoname the file name; ArciyleListTask skips a row
         * whose photoname is empty (no picture) or whose photo is non-empty (already loaded), and
         * it calls equals on both, so both must be non-null.
         */
        private String photo;
        private String photoname;
        private String city;
        private String position;
        private int exellent;
        private int review;
        /**
         * The boolean getter is isIstop, the is-prefix bean form for boolean properties; istop is
         * false unless set.
         */
        private boolean istop;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhotoname() {
            return photoname;
        }

        public void setPhotoname(String photoname) {
            this.photoname = photoname;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getExellent() {
            return exellent;
        }

        public void setExellent(int exellent) {
            this.exellent = exellent;
        }

        public int getReview() {
            return review;
        }

        public void setReview(int review) {
            this.review = review;
        }

        public boolean isIstop() {
            return istop;
        }

        public void setIstop(boolean istop) {
            this.istop = istop;
        }
    }
}
