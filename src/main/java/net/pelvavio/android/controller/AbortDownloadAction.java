/*
 * Menu action that cancels the download of the chosen version. It first shows a long toast saying
 * the abort has started, then asks DownloadQueueService to abort the download found by the
 * version's URL.
 */
package net.pelvavio.android.controller;

import android.widget.Toast;

import net.pelvavio.android.R;
import net.pelvavio.android.model.DownloadQueueService;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

final class AbortDownloadAction extends MenuAction {

  public AbortDownloadAction(AudioListFragment fragment,
      Publication publication, FormatVersion item, String title) {
    super(fragment, publication, item, title, R.string.itm_abort_download);
  }

  @Override
  protected final void perform(Publication publication,
      FormatVersion item, String title) {
    Toast.makeText(fragment.getActivity(), R.string.msg_aborting, Toast.LENGTH_LONG).show();
    // The download is looked up by URL, the same key that getState and delete use in the adapter
    // and the remove action.
    DownloadQueueService.abort(item.getUrl(), fragment.getActivity());
  }

}
