package app.ads.config;

import app.util.text.codec.bytes.TextDecoder;

import com.codec.text.util.StringDecoder;

import java.util.List;

public abstract class SelectableMap extends Registry {
    public abstract List<String> getSelectedKeys();

    // Stores one of two values for every key, depending on whether the key is selected.
    @Override
    public void load() {
        List<String> selectedKeys = getSelectedKeys();

        for (String str : getKeys()) {
            String decoded = selectedKeys.contains(str)
                    ? StringDecoder.decode(new byte[]{-50}, 255)
                    : TextDecoder.decode(new byte[]{}, 156);

            getOverrides().put(str, decoded);
        }
    }
}
