package app.share.model;

/**
 * Event 135: a web page to open in the app, with the title to show for it.
 */
public class WebLinkEvent {
    private String url;
    private String title;

    public WebLinkEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
