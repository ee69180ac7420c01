package app.location.module.marker;

public interface LocationMarker {
}
