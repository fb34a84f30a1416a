package kiwi.internal;

import java.util.Map;

/** One row of the sync buffer: a pending sync action and its extras. */
public class SyncBufferItem {
    private Integer id;
    private SyncAction syncBufferType;
    private Long insertedTime;
    private Map<String, String> extraData;

    public Integer getId() { return id; }
    public SyncBufferItem withId(Integer id) { this.id = id; return this; }
    public SyncAction getSyncBufferType() { return syncBufferType; }
    public SyncBufferItem withSyncBufferType(SyncAction syncBufferType) { this.syncBufferType = syncBufferType; return this; }
    public Long getInsertedTime() { return insertedTime; }
    public SyncBufferItem withInsertedTime(Long insertedTime) { this.insertedTime = insertedTime; return this; }
    public Map<String, String> getExtraData() { return extraData; }
    public SyncBufferItem withExtraData(Map<String, String> extraData) { this.extraData = extraData; return this; }
}
