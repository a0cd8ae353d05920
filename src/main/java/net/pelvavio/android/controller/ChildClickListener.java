/*
 * Handles a tap on one version row of the audio list. The group position picks the Publication
 * from the fragment's items and the child position picks one of its FormatVersion entries; then
 * the download dialog for that pair is shown and the click is reported as handled.
 */
package net.pelvavio.android.controller;

import android.view.View;
import android.widget.ExpandableListView;

import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

  final AudioListFragment fragment;

  ChildClickListener(AudioListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final boolean onChildClick(ExpandableListView parent, View view,
      int groupPosition, int childPosition, long id) {
    Publication publication = (Publication) fragment.items.get(groupPosition);
    FormatVersion item = (FormatVersion) publication.getVersions().get(
        childPosition);
    AudioListFragment.showDownloadDialog(fragment, publication, item);
    return true;
  }

}
