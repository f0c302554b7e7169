/*
 * Request holder for feedback: content, a link and a name, all plain strings stored unchanged and
 * null until their setters run.
 */
package bean.base;

public class FeedBackInfoReqBean {

    private String content;
    private String link;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
