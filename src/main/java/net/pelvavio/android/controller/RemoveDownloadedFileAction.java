/*
 * Menu entry that asks DownloadQueueService to delete the download stored for the chosen version,
 * found by its URL as in the other download actions; the publication and title are not used.
 */
package net.pelvavio.android.controller;

import net.pelvavio.android.R;
import net.pelvavio.android.model.DownloadQueueService;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

final class RemoveDownloadedFileAction extends MenuAction {

  public RemoveDownloadedFileAction(AudioListFragment fragment,
      Publication publication, FormatVersion item, String title) {
    super(fragment, publication, item, title, R.string.itm_remove_downloaded_file);
  }

  @Override
  protected final void perform(Publication publication,
      FormatVersion item, String title) {
    DownloadQueueService.delete(item.getUrl(), fragment.getActivity());
  }

}
