package com.bytedance.adsdk.ugeno.animation;

/**
 * The animatable properties of a node: the name a template gives the animation and the property it drives.
 * Two-axis types (translate, scale) drive the property name with an X and a Y suffix.
 */
public enum AnimType {
    TRANSLATE("translate", "translation"),
    SCALE("scale", "scale"),
    RUB_IN2("rubIn", "rubIn");

    private final String typeName;
    private final String propertyName;

    AnimType(String typeName, String propertyName) {
        this.typeName = typeName;
        this.propertyName = propertyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public static AnimType fromName(String name) {
        for (AnimType type : values()) {
            if (type.typeName.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
