/*
 * Two outcome callbacks; StreamUtils.copy only ever calls onComplete.
 */
package de.bradator.android;

/**
 * Told once how a piece of work ended.
 */
public interface ProgressListener {
  void onComplete();

  void onError(Throwable cause);
}
