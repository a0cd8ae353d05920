/*
 * Mutable holder describing one queued download, with a plain getter and setter per field and no
 * validation or defaults.
 */
package net.pelvavio.android.model;

public class DownloadItem {

    /**
     * Boxed, so it stays null until assigned, as with every field after the no-argument
     * constructor.
     */
    private Long id;

    private String label;

    private String url;

    private String contentPath;

    private String contentType;

    /**
     * A boxed Integer, so a null state stays distinct from 0; unboxing it throws
     * NullPointerException.
     */
    private Integer state;

    private String resourceCategory;

    /**
     * Leaves every field null; callers fill them in through the setters.
     */
    public DownloadItem() {
    }

    /**
     * Parameter order differs from field order: contentType comes second and label fourth, so
     * positional calls must follow this signature rather than the field list.
     */
    public DownloadItem(Long id, String contentType, String url, String label, String contentPath,
                        Integer state, String resourceCategory) {
        this.id = id;
        this.label = label;
        this.url = url;
        this.contentPath = contentPath;
        this.contentType = contentType;
        this.state = state;
        this.resourceCategory = resourceCategory;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getContentPath() {
        return contentPath;
    }

    public final void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public final String getContentType() {
        return contentType;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final Integer getState() {
        return state;
    }

    public final void setState(Integer state) {
        this.state = state;
    }

    public final String getResourceCategory() {
        return resourceCategory;
    }

    public final void setResourceCategory(String resourceCategory) {
        this.resourceCategory = resourceCategory;
    }
}
