// Stand-in for the customer-service chat SDK's socket pipeline decoder stage: decode() turns received bytes into
// frames; ownerContext is the pipeline context it was added to (its channel is the connection).
package com.qiyukf;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class FrameDecoder {
    protected OwnerContext ownerContext;

    protected abstract void decode(ByteBuffer byteBuffer, List<Object> outList) throws Exception;

    public void release() {
    }

    public interface OwnerContext {
        Object channel();
    }
}
