/*
 * Routes fetched or cached bytes to the next step, based on the load type and on what ImageFormat
 * reports about the bytes. Load type 2 needs a Bitmap. Its encoded bytes go to decoding; other
 * bytes are retried over the network when they came from a cache, or fail with 1001 when they came
 * from the network. Load type 3 delivers the bytes unchanged. Other types deliver raw or
 * unrecognised bytes directly and decode encoded ones.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.Response;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.bytedance.sdk.component.image.core.hash.ImageFormat;

import app.text.crypto.StringDecoder;

/**
 * 字节结果分发步骤。
 * 根据加载类型和图片格式将缓存或下载的字节数据分发到后续步骤。
 */
public class ByteResultStep implements PipelineStep {
    private byte[] bytes;
    /**
     * Network response; null marks bytes read from a cache.
     */
    private Response config;

    public ByteResultStep(byte[] bytes, Response cfg) {
        this.bytes = bytes;
        this.config = cfg;
    }

    @Override
    public void process(RenderParams params) {
        Step step = null;
        int loadType = params.getLoadType();
        // The length is read before any other use, so bytes must be non-null.
        params.setContentLength(this.bytes.length);
        switch (loadType) {
            case 2:
                if (ImageFormat.isEncoded(this.bytes)) {
                    step = new ByteArrayDecodeStep(this.bytes, this.config);
                } else {
                    if (this.config == null) {
                        step = new NetworkFetchStep();
                    } else {
                        step = new ErrorDeliveryStep(1001, StringDecoder.decode(new byte[]{}, 250), null);
                    }
                }
                break;
            case 3:
                // The final flag is whether ImageFormat reports the bytes as raw.
                step = new ResultDeliveryStep<byte[]>(this.bytes, this.bytes, this.config, ImageFormat.isRaw(this.bytes));
                break;
            default:
                // Raw is tested before encoded, so bytes matching both checks are delivered
                // undecoded.
                boolean isRaw = ImageFormat.isRaw(this.bytes);
                if (isRaw) {
                    step = new ResultDeliveryStep<byte[]>(this.bytes, this.bytes, this.config, isRaw);
                } else if (ImageFormat.isEncoded(this.bytes)) {
                    step = new ByteArrayDecodeStep(this.bytes, this.config);
                } else {
                    step = new ResultDeliveryStep<byte[]>(this.bytes, this.bytes, this.config, isRaw);
                }
                break;
        }

        params.setStep(step);
    }

    @Override
    public String getName() {
        return com.codec.text.util.StringDecoder.decode(new byte[]{}, 97);
    }
}
