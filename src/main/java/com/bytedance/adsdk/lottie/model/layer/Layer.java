package com.bytedance.adsdk.lottie.model.layer;

/** One layer of an animation: its name, index, type, parent and the asset it refers to. */
public class Layer {
    /** The layer types, in the order of the format's type numbers. */
    public enum LayerType {
        PRE_COMP, SOLID, IMAGE, NULL, SHAPE, TEXT, UNKNOWN
    }

    private final String name;
    private final long id;
    private final LayerType layerType;
    private final long parentId;
    private final String refId;

    public Layer(String name, long id, LayerType layerType, long parentId, String refId) {
        this.name = name;
        this.id = id;
        this.layerType = layerType;
        this.parentId = parentId;
        this.refId = refId;
    }

    public long getId() {
        return id;
    }

    public LayerType getLayerType() {
        return layerType;
    }
}
