package net.pelvavio.android.model;

/**
 * Plain mutable download record. Every field is a reference type, and the no-argument constructor
 * leaves all of them null, so callers must check before unboxing or dereferencing.
 */
public class DownloadItem {

    private Long id;

    private String title;

    private String url;

    private String localPath;

    private String contentType;

    /**
     * A boxed Integer, so a null progress stays distinct from 0; unboxing it throws
     * NullPointerException.
     */
    private Integer progress;

    private String errorMessage;

    public DownloadItem() {
    }

    public DownloadItem(Long id, String title, String url, String localPath, String contentType,
                        Integer progress, String errorMessage) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.localPath = localPath;
        this.contentType = contentType;
        this.progress = progress;
        this.errorMessage = errorMessage;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getLocalPath() {
        return localPath;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final String getContentType() {
        return contentType;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final Integer getProgress() {
        return progress;
    }

    public final void setProgress(Integer progress) {
        this.progress = progress;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
