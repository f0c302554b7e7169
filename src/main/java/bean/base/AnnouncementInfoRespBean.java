/*
 * One page of announcements together with a count; each nested Announcement holds title, date and
 * content strings and an istop flag.
 */
package bean.base;

import java.util.List;

public class AnnouncementInfoRespBean {

    /**
     * Kept apart from list, so it can differ from list.size().
     */
    private int count;
    private List<Announcement> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Announcement> getList() {
        return list;
    }

    public void setList(List<Announcement> list) {
        this.list = list;
    }

    public static class Announcement {

        private String title;
        private String date;
        private String content;
        /**
         * The boolean getter is isIstop, the is-prefix bean form for boolean properties; istop is
         * false unless set.
         */
        private boolean istop;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isIstop() {
            return istop;
        }

        public void setIstop(boolean istop) {
            this.istop = istop;
        }
    }
}
