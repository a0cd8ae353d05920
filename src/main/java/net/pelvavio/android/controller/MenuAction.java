package net.pelvavio.android.controller;

import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

/**
 * Base for item menu entries. It captures the target at construction, so execute() can run it
 * later with no arguments.
 */
abstract class MenuAction {
  final AudioListFragment fragment;
  private final int labelResId;
  private final Publication category;
  private final FormatVersion item;
  private final String title;

  MenuAction(AudioListFragment fragment, Publication category,
      FormatVersion item, String title, int labelResId) {
    this.fragment = fragment;
    this.labelResId = labelResId;
    this.category = category;
    this.item = item;
    this.title = title;
  }

  /**
   * Resolved through the fragment, so the fragment must be attached.
   */
  public final String getLabel() {
    return this.fragment.getString(labelResId);
  }

  public final void execute() {
    perform(category, item, title);
  }

  protected abstract void perform(Publication category, FormatVersion item,
      String title);
}
