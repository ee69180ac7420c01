package app.ads.config;

import java.util.List;

public final class ItemGroup {
    @Alias("q1")
    private List<TaskRequest> entries;

    @Alias("r1")
    private String label = "";

    public final boolean hasEntries() {
        List<TaskRequest> list = this.entries;
        return (list == null || list.isEmpty()) ? false : true;
    }

    public final String getLabel() { return label; }
    public final void setLabel(String str) { this.label = str; }
    public final List<TaskRequest> getEntries() { return entries; }
    public final void setEntries(List<TaskRequest> list) { this.entries = list; }
}
