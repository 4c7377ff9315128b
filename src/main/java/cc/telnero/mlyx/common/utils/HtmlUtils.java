package cc.telnero.mlyx.common.utils;

public class HtmlUtils {

    /**
     * The HTML with every img scaled to the page width, for showing in a WebView.
     */
    public static String getNewContent(String html) {
        return html.replaceAll("<img", "<img style=\"max-width:100%;height:auto\"");
    }
}
