/*
 * Response holding a list of entries, each an img string paired with a link string.
 */
package bean.base;

import java.util.List;

public class StationAdRespBean1 {

    private List<stationad> list;

    public List<stationad> getList() {
        return list;
    }

    public void setList(List<stationad> list) {
        this.list = list;
    }

    /**
     * A lower-case nested class name; being static it needs no outer instance, and both of its
     * fields start null.
     */
    public static class stationad {

        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
