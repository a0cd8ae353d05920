package net.pelvavio.android.controller;

import net.pelvavio.android.R;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

/**
 * Menu entry that opens the category's website. It uses the publication, not the chosen version.
 */
final class OpenWebsiteAction extends MenuAction {

  public OpenWebsiteAction(AudioListFragment fragment,
      Publication category, FormatVersion item, String title) {
    super(fragment, category, item, title, R.string.itm_open_website);
  }

  @Override
  protected final void perform(Publication category,
      FormatVersion item, String title) {
    AudioListFragment.openWebsite(this.fragment, category);
  }

}
