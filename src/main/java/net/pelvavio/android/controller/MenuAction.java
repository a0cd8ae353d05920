/*
 * Base for the audio list's menu entries. Each one holds the fragment, the chosen publication,
 * version and title, and a label string resource. getLabel resolves the label through the
 * fragment, and execute passes the stored values to the subclass's perform.
 */
package net.pelvavio.android.controller;

import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

abstract class MenuAction {
  final AudioListFragment fragment;
  private final int labelResId;
  private final Publication publication;
  private final FormatVersion item;
  private final String title;

  MenuAction(AudioListFragment fragment, Publication publication,
      FormatVersion item, String title, int labelResId) {
    this.fragment = fragment;
    this.labelResId = labelResId;
    this.publication = publication;
    this.item = item;
    this.title = title;
  }

  public final String getLabel() {
    return this.fragment.getString(labelResId);
  }

  public final void execute() {
    perform(publication, item, title);
  }

  protected abstract void perform(Publication publication, FormatVersion item,
      String title);
}
