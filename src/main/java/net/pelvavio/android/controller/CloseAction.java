/*
 * Menu entry labelled with the close string whose perform does nothing, so choosing it changes no
 * state.
 */
package net.pelvavio.android.controller;

import net.pelvavio.android.R;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

final class CloseAction extends MenuAction {

  public CloseAction(AudioListFragment fragment,
      Publication publication, FormatVersion item, String title) {
    super(fragment, publication, item, title, R.string.itm_close);
  }

  @Override
  protected final void perform(Publication publication,
      FormatVersion item, String title) {
    // intentionally doing nothing...
  }

}
