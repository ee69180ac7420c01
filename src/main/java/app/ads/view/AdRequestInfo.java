/*
 * Mutable holder pairing an int count with six string ad attributes, each with a getter and
 * setter. It has the same fields as AdParams except content, plus count, which starts at 0 while
 * the strings start as null. The fields are public and the setters assign without checks, so
 * negative counts or empty strings pass through unchanged.
 */
package app.ads.view;

public class AdRequestInfo {
    public int count;
    public String type;
     public String imageUrl;
    public String url;

    public String label;
    public String desc;
     public String name;


    public String getImageUrl() {
        return imageUrl;
    }

    public int getCount() {
        return count;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }
}
