package net.pelvavio.android.controller;

import net.pelvavio.android.R;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

/**
 * Menu entry that opens the website of the publication, whatever version was chosen.
 */
final class OpenWebsiteAction extends MenuAction {

  public OpenWebsiteAction(AudioListFragment fragment,
      Publication publication, FormatVersion item, String title) {
    super(fragment, publication, item, title, R.string.itm_open_website);
  }

  @Override
  protected final void perform(Publication publication,
      FormatVersion item, String title) {
    AudioListFragment.openWebsite(this.fragment, publication);
  }

}
