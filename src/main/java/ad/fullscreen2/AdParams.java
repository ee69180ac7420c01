/*
 * Mutable holder of seven string ad attributes, each with a matching getter and setter. The fields
 * are public, so code can read or write them directly as well as through the accessors. Nothing is
 * validated, and every field starts as null. Setters only assign, so a later call simply
 * overwrites the earlier value.
 */
package ad.fullscreen2;

public class AdParams {
    public String type;
     public String imageUrl;
    public String url;

    public String label;
    public String content;
    public String desc;
     public String name;


    public String getImageUrl() {
        return imageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
