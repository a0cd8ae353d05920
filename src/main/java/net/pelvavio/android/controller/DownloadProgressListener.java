/*
 * Reacts to download updates by URI. If the URI is a key in the fragment's childrenByKey, it
 * redraws the list and shows any non-blank message as a short toast; other URIs are ignored.
 */
package net.pelvavio.android.controller;

import android.net.Uri;
import android.widget.Toast;

import net.pelvavio.android.model.UriListener;

final class DownloadProgressListener implements UriListener {

  final AudioListFragment fragment;

  DownloadProgressListener(AudioListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onUriReady(Uri uri, final String message) {
    if (fragment.childrenByKey.get(uri) != null) {
      fragment.adapter.notifyDataSetChanged();
      if ((message != null) && (message.trim().length() > 0)) {
        Toast.makeText(fragment.app, message,
            Toast.LENGTH_SHORT).show();
      }
    }
  }

}
