package cc.telnero.mlyx.model;

/**
 * One choice of an order filter: name is the value sent to the server, tagValue the label shown.
 */
public class FilterOption {
    private String name;
    private String tagValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
