/*
 * Builds the widget's RemoteViews from scratch on each call and keeps no state between calls.
 * buildWidget wires two shortcut buttons to MainActivity and loads recent history, showing an
 * empty marker when there is none. It adds one row per item, with a title, a formatMediaInfo meta
 * line, a thumbnail or icon, and a play button opening PlayerActivity. Thumbnails load
 * synchronously on the calling thread.
 */
package app.download;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import kotlin.collections.CollectionsKt;

import history.HistoryRepository;
import ru.rutapp.app.MainActivity;
import ru.rutapp.app.PlayerActivity;
import ru.rutapp.app.R;

/** Builds the home-screen widget: two shortcuts and up to three recent downloads. */
public final class WidgetFactory {

    public static final RemoteViews buildWidget(Context context) {
        List<HistoryItem> list;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_main);
        // Every PendingIntent is immutable and uses FLAG_UPDATE_CURRENT, so a rebuild that matches
        // an existing intent replaces its extras. The two shortcuts use request codes 1 and 2.
        remoteViews.setOnClickPendingIntent(R.id.widgetOpenDownload, PendingIntent.getActivity(context, 1, new Intent(context, MainActivity.class).setAction("ru.rutapp.app.WIDGET_CLIP").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        remoteViews.setOnClickPendingIntent(R.id.widgetOpenApp, PendingIntent.getActivity(context, 2, new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // A failure while loading history is swallowed, so the widget still renders, falling back
        // to an empty list.
        try {
            // At most the first three loaded entries are kept, and a shorter history is shown in
            // full.
            list = CollectionsKt.take(HistoryRepository.INSTANCE.load(context), 3);
        } catch (Exception unused) {
            list = CollectionsKt.emptyList();
        }
        // Old rows are removed before new ones are added, so the container holds only the rows
        // from this build.
        remoteViews.removeAllViews(R.id.widgetRecentsContainer);
        remoteViews.setViewVisibility(R.id.widgetEmpty, list.isEmpty() ? View.VISIBLE : View.GONE);
        int index = 0;
        for (HistoryItem historyItem : list) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row);
            row.setTextViewText(R.id.widgetRowTitle, historyItem.getTitle());
            String format = historyItem.getFormat();
            row.setTextViewText(R.id.widgetRowMeta, formatMediaInfo(historyItem));
            // Video rows get a system thumbnail, falling back to a frame at one second.
            Bitmap widgetThumbnail = null;
            // Only entries whose format is not mp3 try for a thumbnail. An mp3 entry goes straight
            // to the audio icon.
            if (!format.equals("mp3")) {
                try {
                    Uri thumbUri = Uri.parse(historyItem.getUri());
                    // loadThumbnail is available from API 29. Older systems, and any failure
                    // there, fall through to frame extraction.
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            widgetThumbnail = context.getContentResolver().loadThumbnail(thumbUri, new Size(138, 99), null);
                        } catch (Exception ignored) {
                            widgetThumbnail = null;
                        }
                    }
                    if (widgetThumbnail == null) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        Bitmap frame;
                        // The finally block releases the retriever even when setDataSource throws.
                        // That exception then reaches the outer catch, and the row shows the video
                        // icon.
                        try {
                            retriever.setDataSource(context, thumbUri);
                            frame = retriever.getFrameAtTime(1000000L);
                        } finally {
                            retriever.release();
                        }
                        if (frame != null) {
                            // The frame is scaled to the same 138 by 99 size that is requested
                            // from loadThumbnail.
                            widgetThumbnail = Bitmap.createScaledBitmap(frame, 138, 99, true);
                        }
                    }
                } catch (Exception ignored) {
                    widgetThumbnail = null;
                }
            }
            if (widgetThumbnail != null) {
                row.setImageViewBitmap(R.id.widgetRowThumb, widgetThumbnail);
            } else {
                row.setImageViewResource(R.id.widgetRowThumb, format.equals("mp3") ? R.drawable.widget_thumb_audio : R.drawable.widget_thumb_video);
            }
            // Row request codes start at 10 so they never clash with the two shortcuts.
            index += 10;
            // Because index is reset after each row, rows 0, 1 and 2 get request codes 10, 11 and
            // 12. mime is audio/mpeg for mp3 and video/mp4 for anything else, and the uri is sent
            // both as data and as an extra.
            row.setOnClickPendingIntent(R.id.widgetRowPlay, PendingIntent.getActivity(context, index, new Intent(context, PlayerActivity.class).setData(Uri.parse(historyItem.getUri())).putExtra("uri", historyItem.getUri()).putExtra("mime", format.equals("mp3") ? "audio/mpeg" : "video/mp4").putExtra("title", historyItem.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            remoteViews.addView(R.id.widgetRecentsContainer, row);
            index = next;
        }
        return remoteViews;
    }

    /** The meta line of a history entry: its format, its size and, when known, its duration. */
    public static String formatMediaInfo(HistoryItem historyItem) {
        long bytes = historyItem.getBytes();
        long megabytes = bytes / 1048576;
        // Whole megabytes are floored, so 5000000 bytes gives 4 МБ. Below one megabyte the size is
        // shown in kilobytes, and 500 or 0 bytes both show as 1 КБ.
        String size = megabytes > 0 ? megabytes + " МБ" : Math.max(1L, bytes / 1024) + " КБ";
        String format = historyItem.getFormat();
        String meta = (format.equals("mp3") ? "MP3" : "MP4").concat(" · ").concat(size);
        long duration = historyItem.getDurationSec();
        if (duration > 0) {
            long hourSeconds = 3600;
            long hours = duration / hourSeconds;
            long minuteSeconds = 60;
            // For 3725 seconds the time is 1:02:05, and for 125 seconds it is 2:05. A zero or
            // negative duration adds no time part.
            long minutes = (duration % hourSeconds) / minuteSeconds;
            long seconds = duration % minuteSeconds;
            String time = hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%d:%02d", minutes, seconds);
            meta = meta.concat(" · ").concat(time);
        }
        return meta;
    }
}
