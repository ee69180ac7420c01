package app.report.model;

/** One line the floating ad view lists: a title and the text shown under it. */
public class ReportData {
    private final String title;
    private final String content;

    public ReportData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ReportData{title=" + title + ", content=" + content + "}";
    }
}
