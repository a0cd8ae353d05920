/*
 * Opens a finished download by building a view intent for the local file that DownloadQueueService
 * holds for the version's URL, typed with the version's content type. The intent is shown in a
 * chooser titled with the menu title, and if no activity can take it the user is offered an app
 * for the type.
 */
package net.pelvavio.android.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import net.pelvavio.android.R;
import net.pelvavio.android.model.DownloadQueueService;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

final class OpenDownloadedFileAction extends MenuAction {

  public OpenDownloadedFileAction(AudioListFragment fragment,
      Publication publication, FormatVersion item, String title) {
    super(fragment, publication, item, title, R.string.itm_open_downloaded_file);
  }

  @Override
  protected final void perform(Publication publication,
      FormatVersion item, String title) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(
          Uri.parse("file://" + DownloadQueueService.getContentFile(
                  item.getUrl(), fragment.getActivity()).getAbsolutePath()),
          item.getContentType());
      Intent chooserIntent = Intent.createChooser(intent, title);
      fragment.startActivity(chooserIntent);
    } catch (ActivityNotFoundException e) {
      // The part passed runs from the last slash on, slash included: audio/mpeg gives /mpeg.
      de.bradator.android.MissingAppHelper.offerAppForType(
          item.getContentType().substring(
              item.getContentType().lastIndexOf("/")), fragment.getActivity());
    }
  }

}
