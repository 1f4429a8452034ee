// Stand-in for the customer-service chat SDK's request for a page of collected messages; saveLocal says whether the
// page is also stored.
package com.qiyukf;

public class CollectSyncRequest extends ProtocolPacket {
    private final boolean saveLocal;

    public CollectSyncRequest(boolean saveLocal) {
        this.saveLocal = saveLocal;
    }

    public boolean shouldSave() {
        return saveLocal;
    }

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public byte getFlags() {
        return 0x17;
    }
}
