/*
 * Expandable list adapter for the audio catalogue that adds a download-state icon to each version
 * row. SimpleExpandableListAdapter binds the group and child rows from the data maps, using the
 * key and view-id arrays held on AudioListFragment. getChildView then looks up the matching
 * FormatVersion in fragment.items and asks DownloadQueueService for its state.
 */
package net.pelvavio.android.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

import net.pelvavio.android.R;
import net.pelvavio.android.model.DownloadQueueService;
import net.pelvavio.android.model.DownloadState;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

final class DownloadListAdapter extends SimpleExpandableListAdapter {

  final AudioListFragment fragment;

  DownloadListAdapter(AudioListFragment fragment,
      List groupData, List childData) {
    // The group and child data must follow the order of fragment.items and of each publication's
    // versions, because getChildView indexes both by the same positions.
    super(
              fragment.getActivity(),
              groupData,
              R.layout.reading_list_item,
              AudioListFragment.groupFrom,
              AudioListFragment.groupTo,
              childData,
              R.layout.reading_version_list_item,
              AudioListFragment.childFrom,
              AudioListFragment.childTo);
    this.fragment = fragment;
  }

  @Override
  public final View getChildView(final int groupPosition,
      final int childPosition, boolean isLastChild, View convertView,
      ViewGroup parent) {
    View childView = super.getChildView(groupPosition, childPosition,
        isLastChild, convertView, parent);
    final ImageView indicator = (ImageView) childView.findViewById(R.id.img_item_indicator);
    // Rows whose layout lacks the indicator view are returned as bound.
    if (indicator != null) {
      FormatVersion item = (FormatVersion) ((Publication) fragment.items.get(groupPosition)).getVersions().get(childPosition);
      final DownloadState state = DownloadQueueService.getState(item.getUrl(), fragment.getActivity());
      switch (state) {
        case COMPLETED:
          indicator.setImageResource(R.drawable.ic_play);
          break;
        case PENDING:
          indicator.setImageResource(R.drawable.ic_sand);
          break;
        case ACTIVE:
          indicator.setImageResource(R.drawable.ic_cycle_arrow);
          break;
        // Any state not listed above shows the download icon.
        default:
          indicator.setImageResource(R.drawable.ic_download);
          break;
      }
    }
    return childView;
  }

}
