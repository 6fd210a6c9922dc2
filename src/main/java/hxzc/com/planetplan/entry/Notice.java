/*
 * Read-only pair of a title and a url, exposed through getters.
 */
package hxzc.com.planetplan.entry;

/**
 * 公告
 */
public class Notice {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
