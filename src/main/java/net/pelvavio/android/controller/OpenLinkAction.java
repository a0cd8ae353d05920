/*
 * Passes the fragment, the chosen version and the menu title to the static openFormat; the
 * publication argument is not used.
 */
package net.pelvavio.android.controller;

import net.pelvavio.android.R;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

/**
 * Menu entry that opens the version's link through AudioListFragment.openFormat.
 */
final class OpenLinkAction extends MenuAction {

  public OpenLinkAction(AudioListFragment fragment,
      Publication publication, FormatVersion item, String title) {
    super(fragment, publication, item, title, R.string.itm_open_link);
  }

  @Override
  protected final void perform(Publication publication,
      FormatVersion item, String title) {
    AudioListFragment.openFormat(this.fragment, item, title);
  }

}
