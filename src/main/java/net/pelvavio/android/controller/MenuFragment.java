/*
 * Base for menu screens that forwards each show request to the MainMenuListener set through
 * setListener. Until a listener is set, every show call does nothing, so earlier clicks are
 * dropped.
 */
package net.pelvavio.android.controller;

import android.app.Fragment;

public class MenuFragment extends Fragment {

  private MainMenuListener listener;

  protected final void showResources() {
    if (listener != null) {
      listener.openResources();
    }
  }

  protected final void showWiki() {
    if (listener != null) {
      listener.openWiki();
    }
  }

  protected final void showWritings() {
    if (listener != null) {
      listener.openWritings();
    }
  }

  protected final void showAudio() {
    if (listener != null) {
      listener.openAudio();
    }
  }

  protected final void showCredits() {
    if (listener != null) {
      listener.openCredits();
    }
  }

  final void setListener(MainMenuListener listener) {
    this.listener = listener;
  }
}
