package net.pelvavio.android.controller;

import net.pelvavio.android.R;
import net.pelvavio.android.model.DownloadQueueService;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

final class DownloadAction extends MenuAction {

  public DownloadAction(AudioListFragment fragment,
      Publication publication, FormatVersion item, String title) {
    super(fragment, publication, item, title, R.string.itm_download);
  }

  @Override
  protected final void perform(Publication publication,
      FormatVersion item, String title) {
    // The publication prefix goes on itemCopy, not on item, so only the queued entry reads "Book -
    // MP3".
    FormatVersion itemCopy = new FormatVersion(item);
    itemCopy.setTitle(publication.getTitle() + " - " + item.getTitle());
    // The download is enqueued against the activity.
    DownloadQueueService.enqueue(itemCopy, "net.pelvavio.android.category.Audio",
        fragment.getActivity());
  }

}
