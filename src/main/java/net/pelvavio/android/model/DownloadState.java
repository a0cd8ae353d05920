/*
 * States of a download row; the STATE column stores their ordinals.
 */
package net.pelvavio.android.model;

import java.io.Serializable;

public enum DownloadState implements Serializable {
    PENDING, ACTIVE, COMPLETED, NONEXIST;
}
