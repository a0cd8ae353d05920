package net.pelvavio.android.model;

/** Properties of entity DownloadItem.<br/>
            Can be used for QueryBuilder and for referencing column names.
        */
public class DownloadRecordDao$Properties {
    /**
     * The first argument is the column position, used as the cursor index; the last is the SQL
     * column name.
     */
    public final static de.a.a.f Id = new de.a.a.f(0, Long.class, "id", true, "_id");
    public final static de.a.a.f ContentType = new de.a.a.f(1, String.class, "contentType", false, "CONTENT_TYPE");
    public final static de.a.a.f Url = new de.a.a.f(2, String.class, "url", false, "URL");
    public final static de.a.a.f Label = new de.a.a.f(3, String.class, "label", false, "LABEL");
    public final static de.a.a.f ContentPath = new de.a.a.f(4, String.class, "contentPath", false, "CONTENT_PATH");
    public final static de.a.a.f State = new de.a.a.f(5, Integer.class, "state", false, "STATE");
    public final static de.a.a.f ResourceCategory = new de.a.a.f(6, String.class, "resourceCategory", false, "RESOURCE_CATEGORY");
}
